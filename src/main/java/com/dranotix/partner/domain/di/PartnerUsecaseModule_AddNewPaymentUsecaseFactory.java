/*
 * Backs the AddNewPaymentUsecase binding by calling PartnerUsecaseModule.addNewPaymentUsecase with
 * a delegate fetched from delegateProvider on each get().
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.AddNewPaymentUsecase;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AddNewPaymentUsecase. Each get() builds a new instance.
 */
public final class PartnerUsecaseModule_AddNewPaymentUsecaseFactory
    implements Factory<AddNewPaymentUsecase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_AddNewPaymentUsecaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // These are Java asserts, effective only with assertions enabled; without them nulls pass
    // through and surface as a NullPointerException at get().
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AddNewPaymentUsecase get() {
    // The delegate provider is asked on every call, so the instance it returns at that moment goes
    // into the new use case. A null from the module raises checkNotNull's NullPointerException.
    return Preconditions.checkNotNull(
        module.addNewPaymentUsecase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddNewPaymentUsecase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_AddNewPaymentUsecaseFactory(module, delegateProvider);
  }
}
