/*
 * Factory for the DatabaseReference binding. Its get() asks DataModule for the venue node each
 * time and caches nothing.
 */
package com.fentatra.shortlist.common.inject.module;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The database's venue node, the binding qualified as "venueDb".
 */
public final class DataModule_ProvidesVenueDbFactory implements Factory<DatabaseReference> {
  private final DataModule module;

  public DataModule_ProvidesVenueDbFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DatabaseReference get() {
    // The module builds a reference to the same fixed path on every call; a null would still throw
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.providesVenueDb(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseReference> create(DataModule module) {
    return new DataModule_ProvidesVenueDbFactory(module);
  }
}
