/*
 * Lets Dagger obtain PartnerModule's RequestInterceptor through the Factory interface, and checks
 * the module's result for null.
 */
package com.dranotix.partner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.RequestInterceptor;

/**
 * Dagger factory with no dependencies beyond the module. Each get() calls providesRequestInterceptor
 * again.
 */
public final class PartnerModule_ProvidesRequestInterceptorFactory
        implements Factory<RequestInterceptor> {

    private final PartnerModule module;

    public PartnerModule_ProvidesRequestInterceptorFactory(PartnerModule module) {
        // Acts only when assertions are enabled; otherwise a null module is stored and fails in
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public RequestInterceptor get() {
        // A null result from the module throws NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(
                module.providesRequestInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RequestInterceptor> create(PartnerModule module) {
        return new PartnerModule_ProvidesRequestInterceptorFactory(module);
    }
}
