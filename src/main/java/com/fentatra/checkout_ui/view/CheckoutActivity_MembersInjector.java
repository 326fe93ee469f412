/*
 * Injects a CheckoutPresenter into CheckoutActivity.checkoutPresenter; create() and the
 * constructor store the Provider, and injectMembers reads it once per call.
 */
package com.fentatra.checkout_ui.view;

import com.fentatra.checkout_ui.presenter.CheckoutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<CheckoutPresenter> checkoutPresenterProvider;

  public CheckoutActivity_MembersInjector(Provider<CheckoutPresenter> checkoutPresenterProvider) {
    // Enforced only with assertions enabled; a null provider otherwise surfaces as
    // NullPointerException in injectMembers.
    assert checkoutPresenterProvider != null;
    this.checkoutPresenterProvider = checkoutPresenterProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<CheckoutPresenter> checkoutPresenterProvider) {
    return new CheckoutActivity_MembersInjector(checkoutPresenterProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write, so checkoutPresenter must be non-private and within this package's
    // reach; any presenter already in the field is replaced.
    instance.checkoutPresenter = checkoutPresenterProvider.get();
  }
}
