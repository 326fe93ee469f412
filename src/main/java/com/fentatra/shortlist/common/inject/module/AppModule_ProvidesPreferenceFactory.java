/*
 * Factory for the KVPreference binding. Each get() first pulls a Context from its provider and
 * then passes it to AppModule's method, so the context is resolved at call time rather than at
 * construction.
 */
package com.fentatra.shortlist.common.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.KVPreference;

import javax.inject.Provider;

/**
 * Builds the key-value preference over the default shared preferences of the context.
 */
public final class AppModule_ProvidesPreferenceFactory implements Factory<KVPreference> {
  private final AppModule module;

  /**
   * Held as a Provider, so building this factory does not build the context.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesPreferenceFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public KVPreference get() {
    // A null from the module method becomes a NullPointerException with this message, instead of a
    // null binding.
    return Preconditions.checkNotNull(
        module.providesPreference(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KVPreference> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesPreferenceFactory(module, contextProvider);
  }
}
