/*
 * Supplies the PaymentDataMapper straight from the module with no inputs. Both the gateway and
 * checkout delegate factories consume it, and a null from the module is rejected with
 * NullPointerException in get().
 */
package com.dranotix.partner;

import com.dranotix.partner.domain.mapper.PaymentDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnerModule_ProvidesPaymentDataMapperFactory
        implements Factory<PaymentDataMapper> {

    private final PartnerModule module;

    public PartnerModule_ProvidesPaymentDataMapperFactory(
            PartnerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PaymentDataMapper get() {
        return Preconditions.checkNotNull(module.providesPaymentDataMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentDataMapper> create(PartnerModule module) {
        return new PartnerModule_ProvidesPaymentDataMapperFactory(module);
    }
}
