/*
 * Dagger factory that builds a DiscoverPresenter. Each get() call asks the four providers for the
 * view model and the three use cases, then passes them to the constructor in that order.
 */
package com.fentatra.shortlist.event_discover.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import search.DiscoverViewModel;

import use_case.event.GetEvents;
import use_case.event.GetInventoryStatus;
import use_case.rank.GetRanks;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  private final Provider<DiscoverViewModel> modelProvider;

  private final Provider<GetEvents> getEventsProvider;

  private final Provider<GetInventoryStatus> getInventoryStatusProvider;

  private final Provider<GetRanks> getRanksProvider;

  public DiscoverPresenter_Factory(
      Provider<DiscoverViewModel> modelProvider,
      Provider<GetEvents> getEventsProvider,
      Provider<GetInventoryStatus> getInventoryStatusProvider,
      Provider<GetRanks> getRanksProvider) {

    this.modelProvider = modelProvider;
    this.getEventsProvider = getEventsProvider;
    this.getInventoryStatusProvider = getInventoryStatusProvider;
    this.getRanksProvider = getRanksProvider;
  }

  @Override
  public DiscoverPresenter get() {
    // Each call builds a new presenter. Whether its dependencies are shared with other presenters
    // depends on what the providers return.
    return new DiscoverPresenter(
        modelProvider.get(),
        getEventsProvider.get(),
        getInventoryStatusProvider.get(),
        getRanksProvider.get());
  }

  /**
   * Does the same as the constructor but returns the Factory interface type. The providers are
   * stored and are not called until get().
   */
  public static Factory<DiscoverPresenter> create(
      Provider<DiscoverViewModel> modelProvider,
      Provider<GetEvents> getEventsProvider,
      Provider<GetInventoryStatus> getInventoryStatusProvider,
      Provider<GetRanks> getRanksProvider) {

    return new DiscoverPresenter_Factory(
        modelProvider, getEventsProvider, getInventoryStatusProvider, getRanksProvider);
  }
}
