/*
 * Factory for the Moshi binding. It keeps only the DataModule and asks it again on every get().
 */
package com.fentatra.shortlist.common.inject.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no dependencies; the module method builds the Moshi with the Kotlin adapters.
 */
public final class DataModule_ProvidesMoshiFactory implements Factory<Moshi> {
  private final DataModule module;

  public DataModule_ProvidesMoshiFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Moshi get() {
    // Each call builds a new Moshi; the network source factories reach it through their Moshi
    // providers.
    return Preconditions.checkNotNull(
        module.providesMoshi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Moshi> create(DataModule module) {
    return new DataModule_ProvidesMoshiFactory(module);
  }
}
