/*
 * Factory for the EventViewModel binding. Its get() resolves a Tracker, then PresentationModule
 * wraps it in a new store.
 */
package com.fentatra.shortlist.common.inject.module;

import analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import event.EventViewModel;

import javax.inject.Provider;

/**
 * Builds a new event page store on each get(), reporting to the tracker.
 */
public final class PresentationModule_ProvidesEventViewModelFactory implements Factory<EventViewModel> {
  private final PresentationModule module;

  /**
   * Since the Tracker binding is unscoped, each store built here gets its own FirebaseTracker
   * through this provider.
   */
  private final Provider<Tracker> trackerProvider;

  public PresentationModule_ProvidesEventViewModelFactory(PresentationModule module, Provider<Tracker> trackerProvider) {
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public EventViewModel get() {
    // Nothing is cached, so each get() yields a distinct EventViewModel; a null from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesEventViewModel(trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventViewModel> create(PresentationModule module, Provider<Tracker> trackerProvider) {
    return new PresentationModule_ProvidesEventViewModelFactory(module, trackerProvider);
  }
}
