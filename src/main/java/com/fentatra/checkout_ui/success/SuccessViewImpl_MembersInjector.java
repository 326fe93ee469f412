/*
 * Fills the successPresenter field of an existing SuccessViewImpl, taking the value from a
 * Provider each time injectMembers runs.
 */
package com.fentatra.checkout_ui.success;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessViewImpl_MembersInjector implements MembersInjector<SuccessViewImpl> {
  private final Provider<SuccessPresenter> successPresenterProvider;

  public SuccessViewImpl_MembersInjector(Provider<SuccessPresenter> successPresenterProvider) {
    // A Java assert, so without assertions enabled a null provider is accepted here and only fails
    // when injectMembers calls it.
    assert successPresenterProvider != null;
    this.successPresenterProvider = successPresenterProvider;
  }

  public static MembersInjector<SuccessViewImpl> create(
      Provider<SuccessPresenter> successPresenterProvider) {
    return new SuccessViewImpl_MembersInjector(successPresenterProvider);
  }

  @Override
  public void injectMembers(SuccessViewImpl instance) {
    // Rejects a null view before a presenter is fetched, so the provider is not called when
    // nothing can receive its result.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.successPresenter = successPresenterProvider.get();
  }
}
