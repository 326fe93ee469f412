package com.fentatra.checkout_ui.di;

import com.fentatra.checkout_ui.cart.CartPresenter;
import com.fentatra.checkout_ui.model.CheckoutViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a CartPresenter by calling CheckoutModule.providesCartPresenter with
 * a CheckoutViewModel taken from the given provider. Every get() asks the provider again and calls
 * the module again, so this class caches nothing.
 */
public final class CheckoutModule_ProvidesCartPresenterFactory
    implements Factory<CartPresenter> {
  private final CheckoutModule module;

  private final Provider<CheckoutViewModel> viewModelProvider;

  public CheckoutModule_ProvidesCartPresenterFactory(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    // assert only fires with -ea; otherwise a null module or provider surfaces later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CartPresenter get() {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null handed to the caller.
    return Preconditions.checkNotNull(
        module.providesCartPresenter(viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CartPresenter> create(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    return new CheckoutModule_ProvidesCartPresenterFactory(module, viewModelProvider);
  }
}
