/*
 * Supplies a PollHelper from a RequestInterceptor and an ErrorHandler, the same two inputs the
 * PartnerApi factory uses. Each is drawn from its provider on every get() and passed to the
 * module's provider method, and a null result is rejected.
 */
package com.dranotix.partner;

import com.dranotix.partner.domain.PollHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;

public final class PartnerModule_ProvidesPollHelperFactory
        implements Factory<PollHelper> {

    private final PartnerModule module;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public PartnerModule_ProvidesPollHelperFactory(PartnerModule module,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        assert module != null;
        this.module = module;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public PollHelper get() {
        // The interceptor provider is called before the error handler provider. The factory
        // returns whatever the module builds and keeps no copy between calls.
        return Preconditions.checkNotNull(
                module.providesPollHelper(
                        interceptorProvider.get(), errorHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PollHelper> create(PartnerModule module,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        return new PartnerModule_ProvidesPollHelperFactory(module,
                interceptorProvider, errorHandlerProvider);
    }
}
