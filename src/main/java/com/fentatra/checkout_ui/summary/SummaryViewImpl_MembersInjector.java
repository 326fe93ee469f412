/*
 * MembersInjector for SummaryViewImpl: create() or the constructor stores a SummaryPresenter
 * provider, and injectMembers copies one presenter from it into the view's field.
 */
package com.fentatra.checkout_ui.summary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryViewImpl_MembersInjector implements MembersInjector<SummaryViewImpl> {
  private final Provider<SummaryPresenter> summaryPresenterProvider;

  public SummaryViewImpl_MembersInjector(Provider<SummaryPresenter> summaryPresenterProvider) {
    assert summaryPresenterProvider != null;
    this.summaryPresenterProvider = summaryPresenterProvider;
  }

  public static MembersInjector<SummaryViewImpl> create(
      Provider<SummaryPresenter> summaryPresenterProvider) {
    return new SummaryViewImpl_MembersInjector(summaryPresenterProvider);
  }

  @Override
  public void injectMembers(SummaryViewImpl instance) {
    // A null target stops here with NullPointerException instead of failing on the field write
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This class writes the field directly, so summaryPresenter cannot be private in
    // SummaryViewImpl.
    instance.summaryPresenter = summaryPresenterProvider.get();
  }
}
