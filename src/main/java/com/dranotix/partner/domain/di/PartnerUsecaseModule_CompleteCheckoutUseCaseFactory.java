/*
 * Dagger factory for CompleteCheckoutUseCase: each get() fetches a CheckoutDelegate and calls
 * PartnerUsecaseModule.completeCheckoutUseCase, which builds the use case from the delegate alone,
 * without a logger.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.CompleteCheckoutUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_CompleteCheckoutUseCaseFactory
    implements Factory<CompleteCheckoutUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_CompleteCheckoutUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // These asserts run only with assertions enabled; without them a null argument is kept and
    // fails at the first get().
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public CompleteCheckoutUseCase get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.completeCheckoutUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompleteCheckoutUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_CompleteCheckoutUseCaseFactory(module, delegateProvider);
  }
}
