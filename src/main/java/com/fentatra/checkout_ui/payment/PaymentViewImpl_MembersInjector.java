/*
 * Sets the paymentPresenter field of an already constructed PaymentViewImpl from a Provider, as a
 * Dagger MembersInjector.
 */
package com.fentatra.checkout_ui.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentViewImpl_MembersInjector implements MembersInjector<PaymentViewImpl> {
  private final Provider<PaymentPresenter> paymentPresenterProvider;

  public PaymentViewImpl_MembersInjector(Provider<PaymentPresenter> paymentPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept and fails later
    // in injectMembers.
    assert paymentPresenterProvider != null;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  public static MembersInjector<PaymentViewImpl> create(
      Provider<PaymentPresenter> paymentPresenterProvider) {
    return new PaymentViewImpl_MembersInjector(paymentPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentViewImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether two views share a presenter depends on
    // that provider.
    instance.paymentPresenter = paymentPresenterProvider.get();
  }
}
