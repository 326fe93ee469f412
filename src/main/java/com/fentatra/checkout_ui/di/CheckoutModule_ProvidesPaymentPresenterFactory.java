package com.fentatra.checkout_ui.di;

import com.fentatra.checkout_ui.model.CheckoutViewModel;
import com.fentatra.checkout_ui.payment.PaymentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that produces a PaymentPresenter by handing the CheckoutViewModel from its
 * provider to CheckoutModule.providesPaymentPresenter. Each get() repeats both calls, so this
 * class keeps no presenter of its own.
 */
public final class CheckoutModule_ProvidesPaymentPresenterFactory
    implements Factory<PaymentPresenter> {
  private final CheckoutModule module;

  private final Provider<CheckoutViewModel> viewModelProvider;

  public CheckoutModule_ProvidesPaymentPresenterFactory(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    // assert is skipped unless assertions are enabled, so a null argument otherwise surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PaymentPresenter get() {
    // A null presenter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesPaymentPresenter(viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentPresenter> create(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    return new CheckoutModule_ProvidesPaymentPresenterFactory(module, viewModelProvider);
  }
}
