/*
 * Dagger MembersInjector that writes a ShippingPresenter from its Provider into the
 * shippingPresenter field of a ShippingViewImpl that already exists.
 */
package com.fentatra.checkout_ui.shipping;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingViewImpl_MembersInjector implements MembersInjector<ShippingViewImpl> {
  private final Provider<ShippingPresenter> shippingPresenterProvider;

  public ShippingViewImpl_MembersInjector(Provider<ShippingPresenter> shippingPresenterProvider) {
    assert shippingPresenterProvider != null;
    this.shippingPresenterProvider = shippingPresenterProvider;
  }

  public static MembersInjector<ShippingViewImpl> create(
      Provider<ShippingPresenter> shippingPresenterProvider) {
    return new ShippingViewImpl_MembersInjector(shippingPresenterProvider);
  }

  @Override
  public void injectMembers(ShippingViewImpl instance) {
    // A null target throws NullPointerException with a plain message before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one provider call per injection; injecting the same view twice replaces its
    // presenter with whatever the provider returns next.
    instance.shippingPresenter = shippingPresenterProvider.get();
  }
}
