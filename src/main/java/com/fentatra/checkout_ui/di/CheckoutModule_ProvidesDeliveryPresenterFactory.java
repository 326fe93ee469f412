package com.fentatra.checkout_ui.di;

import com.fentatra.checkout_ui.delivery.DeliveryPresenter;
import com.fentatra.checkout_ui.model.CheckoutViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that creates a DeliveryPresenter through
 * CheckoutModule.providesDeliveryPresenter, feeding it the CheckoutViewModel its provider returns.
 * Both the provider and the module are called again on each get(), so this class never reuses an
 * earlier presenter.
 */
public final class CheckoutModule_ProvidesDeliveryPresenterFactory
    implements Factory<DeliveryPresenter> {
  private final CheckoutModule module;

  private final Provider<CheckoutViewModel> viewModelProvider;

  public CheckoutModule_ProvidesDeliveryPresenterFactory(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    // Checked only with -ea; otherwise a null module or provider fails later in get().
    assert module != null;
    this.module = module;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DeliveryPresenter get() {
    // Rejects a null presenter with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesDeliveryPresenter(viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryPresenter> create(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    return new CheckoutModule_ProvidesDeliveryPresenterFactory(module, viewModelProvider);
  }
}
