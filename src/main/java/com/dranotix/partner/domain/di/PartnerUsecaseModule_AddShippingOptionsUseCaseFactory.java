/*
 * Dagger Factory that builds an AddShippingOptionsUseCase by passing a CheckoutDelegate from its
 * provider into PartnerUsecaseModule.addShippingOptionsUseCase. Each get() asks the provider again
 * and calls the module again, so this class caches nothing.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.AddShippingOptionsUseCase;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_AddShippingOptionsUseCaseFactory
    implements Factory<AddShippingOptionsUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_AddShippingOptionsUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // Java asserts, so without assertions enabled a null module or provider is stored and only
    // fails once get() runs.
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AddShippingOptionsUseCase get() {
    // The delegate is fetched before the module is called; a null use case throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.addShippingOptionsUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddShippingOptionsUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_AddShippingOptionsUseCaseFactory(module, delegateProvider);
  }
}
