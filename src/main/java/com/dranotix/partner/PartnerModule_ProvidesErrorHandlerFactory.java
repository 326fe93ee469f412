/*
 * Supplies the Retrofit ErrorHandler from the module with no inputs. The same ErrorHandler type
 * feeds both the PartnerApi factory and the PollHelper factory, and a null from the module is
 * rejected with NullPointerException.
 */
package com.dranotix.partner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.ErrorHandler;

public final class PartnerModule_ProvidesErrorHandlerFactory
        implements Factory<ErrorHandler> {

    private final PartnerModule module;

    public PartnerModule_ProvidesErrorHandlerFactory(PartnerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ErrorHandler get() {
        return Preconditions.checkNotNull(
                module.providesErrorHandler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ErrorHandler> create(PartnerModule module) {
        return new PartnerModule_ProvidesErrorHandlerFactory(module);
    }
}
