/*
 * Dagger members injector that sets CartViewImpl.cartPresenter from a CartPresenter provider. The
 * provider is held for the injector's lifetime and queried on every injectMembers call, so whether
 * views share one presenter depends on that provider.
 */
package com.fentatra.checkout_ui.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartViewImpl_MembersInjector implements MembersInjector<CartViewImpl> {
  private final Provider<CartPresenter> cartPresenterProvider;

  public CartViewImpl_MembersInjector(Provider<CartPresenter> cartPresenterProvider) {
    // assert only fires with assertions enabled (-ea); otherwise a null provider fails later in
    // injectMembers.
    assert cartPresenterProvider != null;
    this.cartPresenterProvider = cartPresenterProvider;
  }

  public static MembersInjector<CartViewImpl> create(
      Provider<CartPresenter> cartPresenterProvider) {
    return new CartViewImpl_MembersInjector(cartPresenterProvider);
  }

  @Override
  public void injectMembers(CartViewImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cartPresenter = cartPresenterProvider.get();
  }
}
