/*
 * Factory for the VenueDiskDatasource binding. Its get() resolves the venue DatabaseReference
 * through its provider, then DataModule wraps it in a FirebaseVenueRef.
 */
package com.fentatra.shortlist.common.inject.module;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.venue.VenueDiskDatasource;

import javax.inject.Provider;

/**
 * Builds the venue scores source over the "venueDb" reference the provider yields.
 */
public final class DataModule_ProvidesVenueDiskDatasourceFactory implements Factory<VenueDiskDatasource> {
  private final DataModule module;

  /**
   * The type alone does not carry the qualifier, so whoever constructs this factory must pass the
   * provider of the "venueDb" binding.
   */
  private final Provider<DatabaseReference> venueDbProvider;

  public DataModule_ProvidesVenueDiskDatasourceFactory(DataModule module, Provider<DatabaseReference> venueDbProvider) {
    assert module != null;
    this.module = module;
    assert venueDbProvider != null;
    this.venueDbProvider = venueDbProvider;
  }

  @Override
  public VenueDiskDatasource get() {
    // The reference is resolved before the module method runs; each call yields a new
    // FirebaseVenueRef, and a null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesVenueDiskDatasource(venueDbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VenueDiskDatasource> create(DataModule module, Provider<DatabaseReference> venueDbProvider) {
    return new DataModule_ProvidesVenueDiskDatasourceFactory(module, venueDbProvider);
  }
}
