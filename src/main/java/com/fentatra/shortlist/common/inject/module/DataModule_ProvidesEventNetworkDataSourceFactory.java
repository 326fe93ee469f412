/*
 * Factory for the EventNetworkDataSource binding. Its get() first resolves Moshi from the
 * provider, then lets DataModule build the Retrofit service and its wrapper.
 */
package com.fentatra.shortlist.common.inject.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.event.EventNetworkDataSource;

import javax.inject.Provider;

/**
 * Builds the event data source over its Retrofit service with the Moshi the provider yields.
 */
public final class DataModule_ProvidesEventNetworkDataSourceFactory implements Factory<EventNetworkDataSource> {
  private final DataModule module;

  /**
   * Held as a Provider, so Moshi is resolved only when get() runs, not when the factory is made.
   */
  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvidesEventNetworkDataSourceFactory(DataModule module, Provider<Moshi> moshiProvider) {
    assert module != null;
    this.module = module;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public EventNetworkDataSource get() {
    // Every get() builds a fresh Retrofit and source; a null result throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.providesEventNetworkDataSource(moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventNetworkDataSource> create(DataModule module, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvidesEventNetworkDataSourceFactory(module, moshiProvider);
  }
}
