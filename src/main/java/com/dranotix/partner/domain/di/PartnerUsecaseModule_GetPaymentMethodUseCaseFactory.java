/*
 * Builds a GetPaymentMethodUseCase on each get call by fetching a CheckoutDelegate from the
 * provider and passing it to the module's getPaymentMethodUseCase method. Construction only stores
 * both references, and a null result fails get with a NullPointerException.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.GetPaymentMethodUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_GetPaymentMethodUseCaseFactory
    implements Factory<GetPaymentMethodUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_GetPaymentMethodUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // Checked only when assertions are enabled, so a null module or provider otherwise surfaces on
    // the first get.
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public GetPaymentMethodUseCase get() {
    // The delegate comes from the provider on each call, so whether instances are shared depends
    // on that provider's scope.
    return Preconditions.checkNotNull(
        module.getPaymentMethodUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPaymentMethodUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_GetPaymentMethodUseCaseFactory(module, delegateProvider);
  }
}
