/*
 * Supplies CommitCheckoutWithCvvUseCase through
 * PartnerUsecaseModule.completeCheckoutWithCvvUseCase, so the class is named after that method,
 * not the type it returns. Unlike the single-dependency factories, it holds two providers and
 * draws from both on each get(): a CheckoutDelegate and an AddStoredPaymentMethodUseCase.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.AddStoredPaymentMethodUseCase;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.CommitCheckoutWithCvvUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_CompleteCheckoutWithCvvUseCaseFactory
    implements Factory<CommitCheckoutWithCvvUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  /**
   * Yields the stored-payment use case, which the module passes as the first constructor argument
   * of CommitCheckoutWithCvvUseCase.
   */
  private final Provider<AddStoredPaymentMethodUseCase> addStoredPaymentMethodUseCaseProvider;

  public PartnerUsecaseModule_CompleteCheckoutWithCvvUseCaseFactory(
      PartnerUsecaseModule module,
      Provider<CheckoutDelegate> delegateProvider,
      Provider<AddStoredPaymentMethodUseCase> addStoredPaymentMethodUseCaseProvider) {
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
    assert addStoredPaymentMethodUseCaseProvider != null;
    this.addStoredPaymentMethodUseCaseProvider = addStoredPaymentMethodUseCaseProvider;
  }

  @Override
  public CommitCheckoutWithCvvUseCase get() {
    // The delegate is fetched before the stored-payment use case, since Java evaluates arguments
    // left to right in the module method's parameter order. A null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.completeCheckoutWithCvvUseCase(
            delegateProvider.get(), addStoredPaymentMethodUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommitCheckoutWithCvvUseCase> create(
      PartnerUsecaseModule module,
      Provider<CheckoutDelegate> delegateProvider,
      Provider<AddStoredPaymentMethodUseCase> addStoredPaymentMethodUseCaseProvider) {
    return new PartnerUsecaseModule_CompleteCheckoutWithCvvUseCaseFactory(
        module, delegateProvider, addStoredPaymentMethodUseCaseProvider);
  }
}
