/*
 * Supplies a CertificationManager by pulling a PartnerGateway from its provider and handing it to
 * the module's provider method. The factory keeps no instance, so each get() asks the module
 * again.
 */
package com.dranotix.partner;

import com.dranotix.partner.domain.PartnerGateway;
import com.dranotix.partner.domain.checkout.CertificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerModule_ProvidesCertificationManagerFactory
        implements Factory<CertificationManager> {

    private final PartnerModule module;
    private final Provider<PartnerGateway> partnerGatewayProvider;

    public PartnerModule_ProvidesCertificationManagerFactory(
            PartnerModule module,
            Provider<PartnerGateway> partnerGatewayProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later, in get().
        assert module != null;
        this.module = module;
        assert partnerGatewayProvider != null;
        this.partnerGatewayProvider = partnerGatewayProvider;
    }

    @Override
    public CertificationManager get() {
        // Preconditions.checkNotNull throws NullPointerException with the given message if the
        // module returns null. Because of this, callers of get() never see a null.
        return Preconditions.checkNotNull(
                module.providesCertificationManager(
                        partnerGatewayProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CertificationManager> create(
            PartnerModule module,
            Provider<PartnerGateway> partnerGatewayProvider) {
        return new PartnerModule_ProvidesCertificationManagerFactory(module,
                partnerGatewayProvider);
    }
}
