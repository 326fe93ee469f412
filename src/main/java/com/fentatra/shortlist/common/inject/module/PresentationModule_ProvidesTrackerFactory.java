/*
 * Factory for the Tracker binding. Its get() resolves the Context, then PresentationModule wraps
 * FirebaseAnalytics for it in a FirebaseTracker.
 */
package com.fentatra.shortlist.common.inject.module;

import analytics.Tracker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the Firebase tracker from the context the provider yields.
 */
public final class PresentationModule_ProvidesTrackerFactory implements Factory<Tracker> {
  private final PresentationModule module;

  /**
   * The Context comes from AppModule's binding, which returns the Application.
   */
  private final Provider<Context> contextProvider;

  public PresentationModule_ProvidesTrackerFactory(PresentationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    // Each call builds a new FirebaseTracker, which matches the unscoped binding; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesTracker(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(PresentationModule module, Provider<Context> contextProvider) {
    return new PresentationModule_ProvidesTrackerFactory(module, contextProvider);
  }
}
