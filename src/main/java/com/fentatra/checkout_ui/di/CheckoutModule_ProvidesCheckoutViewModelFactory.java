package com.fentatra.checkout_ui.di;

import com.fentatra.checkout_ui.model.CheckoutViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory with no inputs besides the module: every get() calls
 * CheckoutModule.providesCheckoutViewModel() again and holds no instance itself.
 */
public final class CheckoutModule_ProvidesCheckoutViewModelFactory
    implements Factory<CheckoutViewModel> {
  private final CheckoutModule module;

  public CheckoutModule_ProvidesCheckoutViewModelFactory(CheckoutModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CheckoutViewModel get() {
    // A null view model from the module throws here with this message instead of reaching the
    // presenter factories.
    return Preconditions.checkNotNull(
        module.providesCheckoutViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckoutViewModel> create(CheckoutModule module) {
    return new CheckoutModule_ProvidesCheckoutViewModelFactory(module);
  }
}
