/*
 * Builds a CheckoutDelegate from four dependencies: gateway, poll helper, payment mapper and
 * certification manager. Each is drawn from its own provider on every get() and passed to the
 * module's provider method. The gateway and certification manager providers may themselves build
 * further objects, such as the PartnerGateway and PartnerApi chain. The factory stores only the
 * module and providers and caches nothing.
 */
package com.dranotix.partner;

import com.dranotix.partner.domain.PartnerGateway;
import com.dranotix.partner.domain.PollHelper;
import com.dranotix.partner.domain.checkout.CertificationManager;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.mapper.PaymentDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerModule_ProvidesCheckoutDelegateFactory
        implements Factory<CheckoutDelegate> {

    private final PartnerModule module;
    private final Provider<PartnerGateway> partnerGatewayProvider;
    private final Provider<PollHelper> pollHelperProvider;
    private final Provider<PaymentDataMapper> mapperProvider;
    private final Provider<CertificationManager> certManagerProvider;

    public PartnerModule_ProvidesCheckoutDelegateFactory(PartnerModule module,
            Provider<PartnerGateway> partnerGatewayProvider,
            Provider<PollHelper> pollHelperProvider,
            Provider<PaymentDataMapper> mapperProvider,
            Provider<CertificationManager> certManagerProvider) {
        // Assertions are active only with the JVM's assertion flag; without it, nulls pass through
        // until get() dereferences them.
        assert module != null;
        this.module = module;
        assert partnerGatewayProvider != null;
        this.partnerGatewayProvider = partnerGatewayProvider;
        assert pollHelperProvider != null;
        this.pollHelperProvider = pollHelperProvider;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
        assert certManagerProvider != null;
        this.certManagerProvider = certManagerProvider;
    }

    @Override
    public CheckoutDelegate get() {
        // The providers are called in argument order, gateway first and certificate manager last,
        // once per get(). Whether they return shared or new objects depends on how they were
        // bound. A null result from the module is turned into a NullPointerException carrying the
        // message.
        return Preconditions.checkNotNull(
                module.providesCheckoutDelegate(
                        partnerGatewayProvider.get(), pollHelperProvider.get(),
                        mapperProvider.get(), certManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckoutDelegate> create(PartnerModule module,
            Provider<PartnerGateway> partnerGatewayProvider,
            Provider<PollHelper> pollHelperProvider,
            Provider<PaymentDataMapper> mapperProvider,
            Provider<CertificationManager> certManagerProvider) {
        return new PartnerModule_ProvidesCheckoutDelegateFactory(module,
                partnerGatewayProvider, pollHelperProvider,
                mapperProvider, certManagerProvider);
    }
}
