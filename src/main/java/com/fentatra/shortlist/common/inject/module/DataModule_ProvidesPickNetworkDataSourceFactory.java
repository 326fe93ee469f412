/*
 * Factory for the PickNetworkDataSource binding. Its get() resolves Moshi, then DataModule builds
 * the top-picks Retrofit service and wraps it.
 */
package com.fentatra.shortlist.common.inject.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.pick.PickNetworkDataSource;

import javax.inject.Provider;

/**
 * Builds the pick data source over its Retrofit service with the Moshi the provider yields.
 */
public final class DataModule_ProvidesPickNetworkDataSourceFactory implements Factory<PickNetworkDataSource> {
  private final DataModule module;

  /**
   * Kept as a Provider, so Moshi is looked up only inside get(), not when this factory is
   * constructed.
   */
  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvidesPickNetworkDataSourceFactory(DataModule module, Provider<Moshi> moshiProvider) {
    assert module != null;
    this.module = module;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PickNetworkDataSource get() {
    // Each call creates a new Retrofit and PickRetrofitDataSource; a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesPickNetworkDataSource(moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PickNetworkDataSource> create(DataModule module, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvidesPickNetworkDataSourceFactory(module, moshiProvider);
  }
}
