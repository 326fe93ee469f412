/*
 * Dagger factory that supplies AddETixGetPaymentUseCase by calling
 * PartnerUsecaseModule.addETixGetPaymentUseCase with a CheckoutDelegate drawn from the held
 * provider. It keeps no instance itself: each get() fetches a delegate and calls the module method
 * again.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.AddETixGetPaymentUseCase;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_AddETixGetPaymentUseCaseFactory
    implements Factory<AddETixGetPaymentUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_AddETixGetPaymentUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AddETixGetPaymentUseCase get() {
    return Preconditions.checkNotNull(
        module.addETixGetPaymentUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddETixGetPaymentUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_AddETixGetPaymentUseCaseFactory(module, delegateProvider);
  }
}
