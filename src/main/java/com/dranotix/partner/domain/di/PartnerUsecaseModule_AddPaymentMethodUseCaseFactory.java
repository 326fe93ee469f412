/*
 * Supplies the AddStoredPaymentMethodUseCase binding through
 * PartnerUsecaseModule.addPaymentMethodUseCase, so the class name follows that method rather than
 * the returned type. Each get() takes a delegate from the provider and makes a new module call.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.AddStoredPaymentMethodUseCase;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_AddPaymentMethodUseCaseFactory
    implements Factory<AddStoredPaymentMethodUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_AddPaymentMethodUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // Checked only when assertions are enabled; otherwise a null is kept and fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AddStoredPaymentMethodUseCase get() {
    // checkNotNull rejects a null from the module with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.addPaymentMethodUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddStoredPaymentMethodUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_AddPaymentMethodUseCaseFactory(module, delegateProvider);
  }
}
