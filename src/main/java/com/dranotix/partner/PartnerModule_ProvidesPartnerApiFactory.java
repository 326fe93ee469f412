/*
 * Supplies PartnerApi by passing a RequestInterceptor and an ErrorHandler, each taken from its
 * provider, to the module's provider method. The PollHelper factory takes the same two inputs, so
 * regular partner calls and poll requests can share request decoration and error mapping.
 */
package com.dranotix.partner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;

public final class PartnerModule_ProvidesPartnerApiFactory
        implements Factory<PartnerApi> {

    private final PartnerModule module;
    private final Provider<RequestInterceptor> requestInterceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public PartnerModule_ProvidesPartnerApiFactory(PartnerModule module,
            Provider<RequestInterceptor> requestInterceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        assert module != null;
        this.module = module;
        assert requestInterceptorProvider != null;
        this.requestInterceptorProvider =
            requestInterceptorProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public PartnerApi get() {
        // Both providers are asked on every get(); the factory does not hold the PartnerApi it
        // returns. A null result from the module fails here with NullPointerException instead of
        // reaching a caller.
        return Preconditions.checkNotNull(
                module.providesPartnerApi(
                        requestInterceptorProvider.get(),
                        errorHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PartnerApi> create(PartnerModule module,
            Provider<RequestInterceptor> requestInterceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        return new PartnerModule_ProvidesPartnerApiFactory(module,
                requestInterceptorProvider, errorHandlerProvider);
    }
}
