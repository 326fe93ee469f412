package com.fentatra.checkout_ui.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory whose get() calls CheckoutModule.providesNativeCheckout() each time, keeping no
 * instance between calls.
 */
public final class CheckoutModule_ProvidesNativeCheckoutFactory
    implements Factory<NativeCheckout> {
  private final CheckoutModule module;

  public CheckoutModule_ProvidesNativeCheckoutFactory(CheckoutModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NativeCheckout get() {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesNativeCheckout(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NativeCheckout> create(CheckoutModule module) {
    return new CheckoutModule_ProvidesNativeCheckoutFactory(module);
  }
}
