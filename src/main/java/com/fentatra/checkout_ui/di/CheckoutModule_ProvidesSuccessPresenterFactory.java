package com.fentatra.checkout_ui.di;

import com.fentatra.checkout_ui.model.CheckoutViewModel;
import com.fentatra.checkout_ui.success.SuccessPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that creates a SuccessPresenter through CheckoutModule.providesSuccessPresenter,
 * passing the CheckoutViewModel returned by its provider. Both calls happen again on each get(),
 * so this class stores no presenter between calls.
 */
public final class CheckoutModule_ProvidesSuccessPresenterFactory
    implements Factory<SuccessPresenter> {
  private final CheckoutModule module;

  private final Provider<CheckoutViewModel> viewModelProvider;

  public CheckoutModule_ProvidesSuccessPresenterFactory(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    // These asserts run only with -ea; otherwise a null module or provider throws later in get().
    assert module != null;
    this.module = module;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SuccessPresenter get() {
    // A null presenter is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesSuccessPresenter(viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuccessPresenter> create(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    return new CheckoutModule_ProvidesSuccessPresenterFactory(module, viewModelProvider);
  }
}
