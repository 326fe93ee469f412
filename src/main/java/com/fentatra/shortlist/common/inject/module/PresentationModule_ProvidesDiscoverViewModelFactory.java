/*
 * Factory for the DiscoverViewModel binding. Its get() resolves a Tracker, then PresentationModule
 * builds the store around it.
 */
package com.fentatra.shortlist.common.inject.module;

import analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import search.DiscoverViewModel;

/**
 * Builds the Discover screen's store, reporting to the tracker.
 */
public final class PresentationModule_ProvidesDiscoverViewModelFactory implements Factory<DiscoverViewModel> {
  private final PresentationModule module;

  /**
   * The Tracker binding is unscoped, so every get() here pulls a new FirebaseTracker through this
   * provider.
   */
  private final Provider<Tracker> trackerProvider;

  public PresentationModule_ProvidesDiscoverViewModelFactory(PresentationModule module, Provider<Tracker> trackerProvider) {
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // DiscoverViewModel is @Singleton in its module, yet this factory builds a new one per call,
    // so keeping a single store depends on whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.providesDiscoverViewModel(trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverViewModel> create(PresentationModule module, Provider<Tracker> trackerProvider) {
    return new PresentationModule_ProvidesDiscoverViewModelFactory(module, trackerProvider);
  }
}
