/*
 * Factory for the AttractionDiskDataSource binding. It holds only the DataModule and calls its
 * provider method on each get(), caching nothing itself.
 */
package com.fentatra.shortlist.common.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.attraction.AttractionDiskDataSource;

/**
 * Takes no dependencies; the attraction scores come from the database's attraction node.
 */
public final class DataModule_ProvidesAttractionDiskDataSourceFactory implements Factory<AttractionDiskDataSource> {
  private final DataModule module;

  public DataModule_ProvidesAttractionDiskDataSourceFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AttractionDiskDataSource get() {
    // Each call builds a new FirebaseAttractionRef, so keeping a single instance for this
    // @Singleton binding has to happen outside this factory.
    return Preconditions.checkNotNull(
        module.providesAttractionDiskDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttractionDiskDataSource> create(DataModule module) {
    return new DataModule_ProvidesAttractionDiskDataSourceFactory(module);
  }
}
