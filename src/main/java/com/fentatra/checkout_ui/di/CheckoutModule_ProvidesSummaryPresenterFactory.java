package com.fentatra.checkout_ui.di;

import com.fentatra.checkout_ui.model.CheckoutViewModel;
import com.fentatra.checkout_ui.summary.SummaryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a SummaryPresenter by calling CheckoutModule.providesSummaryPresenter
 * with the CheckoutViewModel from its provider. On every get() both the provider and the module
 * are asked again, so this class holds no presenter.
 */
public final class CheckoutModule_ProvidesSummaryPresenterFactory
    implements Factory<SummaryPresenter> {
  private final CheckoutModule module;

  private final Provider<CheckoutViewModel> viewModelProvider;

  public CheckoutModule_ProvidesSummaryPresenterFactory(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    // Active only with assertions enabled; a null argument otherwise shows up as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SummaryPresenter get() {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesSummaryPresenter(viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SummaryPresenter> create(
      CheckoutModule module, Provider<CheckoutViewModel> viewModelProvider) {
    return new CheckoutModule_ProvidesSummaryPresenterFactory(module, viewModelProvider);
  }
}
