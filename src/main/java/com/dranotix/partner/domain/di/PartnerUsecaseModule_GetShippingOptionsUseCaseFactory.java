/*
 * Builds a GetShippingOptionsUseCase on each get call by fetching a CheckoutDelegate from the
 * provider and passing it to the module's getShippingOptionsUseCase method. Construction only
 * stores both references, and a null result fails get with a NullPointerException.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.GetShippingOptionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_GetShippingOptionsUseCaseFactory
    implements Factory<GetShippingOptionsUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_GetShippingOptionsUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // Checked only when assertions are enabled, so a null module or provider otherwise surfaces on
    // the first get.
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public GetShippingOptionsUseCase get() {
    // The delegate comes from the provider on each call, so whether instances are shared depends
    // on that provider's scope.
    return Preconditions.checkNotNull(
        module.getShippingOptionsUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetShippingOptionsUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_GetShippingOptionsUseCaseFactory(module, delegateProvider);
  }
}
