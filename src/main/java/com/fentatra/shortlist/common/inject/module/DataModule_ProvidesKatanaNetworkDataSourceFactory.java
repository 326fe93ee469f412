/*
 * Factory for the KatanaNetworkDataSource binding. Its get() resolves Moshi, then DataModule
 * builds the Retrofit service at the Katana base URL and wraps it.
 */
package com.fentatra.shortlist.common.inject.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.meta.KatanaNetworkDataSource;

import javax.inject.Provider;

/**
 * Builds the katana data source over its Retrofit service with the Moshi the provider yields.
 */
public final class DataModule_ProvidesKatanaNetworkDataSourceFactory implements Factory<KatanaNetworkDataSource> {
  private final DataModule module;

  /**
   * A Provider, so Moshi is resolved on each get() call and not when this factory is created.
   */
  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvidesKatanaNetworkDataSourceFactory(DataModule module, Provider<Moshi> moshiProvider) {
    assert module != null;
    this.module = module;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public KatanaNetworkDataSource get() {
    // Nothing is cached here: each get() makes a new Retrofit and source, and a null from the
    // module method throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesKatanaNetworkDataSource(moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KatanaNetworkDataSource> create(DataModule module, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvidesKatanaNetworkDataSourceFactory(module, moshiProvider);
  }
}
