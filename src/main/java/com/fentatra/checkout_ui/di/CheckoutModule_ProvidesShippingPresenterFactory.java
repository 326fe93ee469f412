package com.fentatra.checkout_ui.di;

import com.fentatra.checkout_ui.model.CheckoutViewModel;
import com.fentatra.checkout_ui.shipping.ShippingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a ShippingPresenter from CheckoutModule.providesShippingPresenter,
 * using the CheckoutViewModel its provider supplies. Every get() asks the provider and the module
 * again, so presenters are not cached here.
 */
public final class CheckoutModule_ProvidesShippingPresenterFactory
    implements Factory<ShippingPresenter> {
  private final CheckoutModule module;

  private final Provider<CheckoutViewModel> viewModelProvider;

  public CheckoutModule_ProvidesShippingPresenterFactory(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    // Only checked when assertions are on; without them a null argument fails at the first get().
    assert module != null;
    this.module = module;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ShippingPresenter get() {
    // Converts a null result from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesShippingPresenter(viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShippingPresenter> create(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    return new CheckoutModule_ProvidesShippingPresenterFactory(module, viewModelProvider);
  }
}
