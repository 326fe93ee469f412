/*
 * Dagger members injector that fills the presenter, preference store and Moshi fields of a
 * DiscoverViewImpl that already exists. injectMembers asks each provider for a value on every
 * call, then assigns the values in that order through static helpers. The helpers can also be
 * called with ready values, without any providers.
 */
package com.fentatra.shortlist.event_discover.view;

import com.squareup.moshi.Moshi;
import com.fentatra.shortlist.event_discover.presenter.DiscoverPresenter;

import dagger.MembersInjector;

import data.KVPreference;

import javax.inject.Provider;

public final class DiscoverViewImpl_MembersInjector
    implements MembersInjector<DiscoverViewImpl> {
  private final Provider<DiscoverPresenter> discoverPresenterProvider;

  private final Provider<KVPreference> preferenceProvider;

  private final Provider<Moshi> moshiProvider;

  public DiscoverViewImpl_MembersInjector(
      Provider<DiscoverPresenter> discoverPresenterProvider,
      Provider<KVPreference> preferenceProvider,
      Provider<Moshi> moshiProvider) {
    this.discoverPresenterProvider = discoverPresenterProvider;
    this.preferenceProvider = preferenceProvider;
    this.moshiProvider = moshiProvider;
  }

  public static MembersInjector<DiscoverViewImpl> create(
      Provider<DiscoverPresenter> discoverPresenterProvider,
      Provider<KVPreference> preferenceProvider,
      Provider<Moshi> moshiProvider) {
    return new DiscoverViewImpl_MembersInjector(
        discoverPresenterProvider, preferenceProvider, moshiProvider);
  }

  @Override
  public void injectMembers(DiscoverViewImpl instance) {
    // Each injection asks every provider again, so two injected views share a dependency only if
    // its provider returns the same object.
    injectDiscoverPresenter(instance, discoverPresenterProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectMoshi(instance, moshiProvider.get());
  }

  public static void injectDiscoverPresenter(
      DiscoverViewImpl instance, DiscoverPresenter discoverPresenter) {
    // Writes the field directly, which requires it to be visible from this package. Passing null
    // here stores null.
    instance.discoverPresenter = discoverPresenter;
  }

  public static void injectPreference(DiscoverViewImpl instance, KVPreference preference) {
    instance.preference = preference;
  }

  public static void injectMoshi(DiscoverViewImpl instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
