/*
 * Dagger factory for CreateCartUseCase: get() takes a CheckoutDelegate from delegateProvider and
 * calls PartnerUsecaseModule.createCartUseCase, so each call yields a new use case built around
 * that delegate.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.CreateCartUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_CreateCartUseCaseFactory
    implements Factory<CreateCartUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_CreateCartUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // These are Java asserts, active only with assertions enabled; a null that slips past them
    // fails at get() instead.
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public CreateCartUseCase get() {
    // A null from the module is rejected with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.createCartUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateCartUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_CreateCartUseCaseFactory(module, delegateProvider);
  }
}
