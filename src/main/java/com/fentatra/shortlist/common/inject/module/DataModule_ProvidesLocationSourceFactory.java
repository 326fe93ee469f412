/*
 * Factory for the LocationSource binding. Its get() resolves the Context, then DataModule wraps it
 * in an AndroidLocationService.
 */
package com.fentatra.shortlist.common.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.location.LocationSource;

import javax.inject.Provider;

/**
 * Builds the device location source over the context the provider yields.
 */
public final class DataModule_ProvidesLocationSourceFactory implements Factory<LocationSource> {
  private final DataModule module;

  /**
   * Resolved through get() only when a location source is asked for, never at construction.
   */
  private final Provider<Context> contextProvider;

  public DataModule_ProvidesLocationSourceFactory(DataModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationSource get() {
    // This binding is unscoped in DataModule, so each call here yields a new location source; a
    // null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesLocationSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationSource> create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidesLocationSourceFactory(module, contextProvider);
  }
}
