/*
 * Factory for the WikipediaNetworkDataSource binding. Its get() resolves Moshi, then DataModule
 * builds the Wikipedia Retrofit service and wraps it in WikipediaRetrofitDataSource.
 */
package com.fentatra.shortlist.common.inject.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.meta.WikipediaNetworkDataSource;

import javax.inject.Provider;

/**
 * Builds the wikipedia data source over its Retrofit service with the Moshi the provider yields.
 */
public final class DataModule_ProvidesWikipediaNetworkDataSourceFactory implements Factory<WikipediaNetworkDataSource> {
  private final DataModule module;

  /**
   * As a Provider, Moshi is resolved on each get() rather than at construction, so building the
   * factory does no work.
   */
  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvidesWikipediaNetworkDataSourceFactory(DataModule module, Provider<Moshi> moshiProvider) {
    assert module != null;
    this.module = module;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public WikipediaNetworkDataSource get() {
    // This class caches nothing: every get() builds a new Retrofit and source, and a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesWikipediaNetworkDataSource(moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WikipediaNetworkDataSource> create(DataModule module, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvidesWikipediaNetworkDataSourceFactory(module, moshiProvider);
  }
}
