/*
 * Supplies a PartnerGateway from a PartnerApi and a PaymentDataMapper, each pulled from its
 * provider on every get(). It sits between the PartnerApi factory and the certification and
 * checkout factories, which take PartnerGateway providers as input.
 */
package com.dranotix.partner;

import com.dranotix.partner.domain.PartnerGateway;
import com.dranotix.partner.domain.mapper.PaymentDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerModule_ProvidesPartnerGatewayFactory
        implements Factory<PartnerGateway> {

    private final PartnerModule module;
    private final Provider<PartnerApi> apiProvider;
    private final Provider<PaymentDataMapper> paymentDataMapperProvider;

    public PartnerModule_ProvidesPartnerGatewayFactory(
            PartnerModule module, Provider<PartnerApi> apiProvider,
            Provider<PaymentDataMapper> paymentDataMapperProvider) {
        // These checks run only with assertions enabled. In normal runs a null provider shows up
        // as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert paymentDataMapperProvider != null;
        this.paymentDataMapperProvider = paymentDataMapperProvider;
    }

    @Override
    public PartnerGateway get() {
        // The API provider is called before the mapper provider. The module's null result becomes
        // a NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.providesPartnerGateway(
                        apiProvider.get(), paymentDataMapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PartnerGateway> create(PartnerModule module,
            Provider<PartnerApi> apiProvider,
            Provider<PaymentDataMapper> paymentDataMapperProvider) {
        return new PartnerModule_ProvidesPartnerGatewayFactory(module,
                apiProvider, paymentDataMapperProvider);
    }
}
