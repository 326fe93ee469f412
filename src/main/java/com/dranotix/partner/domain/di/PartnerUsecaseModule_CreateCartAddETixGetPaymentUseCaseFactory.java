/*
 * Dagger factory wrapping PartnerUsecaseModule.createCartAddETixGetPaymentUseCase: get() asks
 * delegateProvider for a CheckoutDelegate, hands it to that method and keeps no instance between
 * calls.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.CreateCartAddETixGetPaymentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_CreateCartAddETixGetPaymentUseCaseFactory
    implements Factory<CreateCartAddETixGetPaymentUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_CreateCartAddETixGetPaymentUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // Plain Java asserts guard the arguments only when assertions are enabled; otherwise nulls are
    // stored and fail once get() runs.
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public CreateCartAddETixGetPaymentUseCase get() {
    // A null from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.createCartAddETixGetPaymentUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateCartAddETixGetPaymentUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_CreateCartAddETixGetPaymentUseCaseFactory(module, delegateProvider);
  }
}
