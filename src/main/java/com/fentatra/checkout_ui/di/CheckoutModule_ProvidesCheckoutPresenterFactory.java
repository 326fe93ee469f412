package com.fentatra.checkout_ui.di;

import com.fentatra.checkout_ui.model.CheckoutViewModel;
import com.fentatra.checkout_ui.presenter.CheckoutPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that produces a CheckoutPresenter by passing the CheckoutViewModel from its
 * provider to CheckoutModule.providesCheckoutPresenter. Each get() fetches a view model and calls
 * the module anew, so whether presenters share a view model depends on the provider.
 */
public final class CheckoutModule_ProvidesCheckoutPresenterFactory
    implements Factory<CheckoutPresenter> {
  private final CheckoutModule module;

  private final Provider<CheckoutViewModel> viewModelProvider;

  public CheckoutModule_ProvidesCheckoutPresenterFactory(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    // With assertions disabled these checks do nothing, and a null argument fails only when get()
    // runs.
    assert module != null;
    this.module = module;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Turns a null result from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesCheckoutPresenter(viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckoutPresenter> create(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    return new CheckoutModule_ProvidesCheckoutPresenterFactory(module, viewModelProvider);
  }
}
