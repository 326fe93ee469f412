/*
 * Supplies GetKatana instances to Dagger, holding only a provider for KatanaNetworkDataSource so
 * the data source is looked up when needed rather than when the factory is built.
 */
package use_case.meta;

import dagger.internal.Factory;

import data.meta.KatanaNetworkDataSource;

import javax.inject.Provider;

public final class GetKatana_Factory implements Factory<GetKatana> {
  private final Provider<KatanaNetworkDataSource> katanaNetworkDataSourceProvider;

  public GetKatana_Factory(
      Provider<KatanaNetworkDataSource> katanaNetworkDataSourceProvider) {
    this.katanaNetworkDataSourceProvider = katanaNetworkDataSourceProvider;
  }

  @Override
  public GetKatana get() {
    // Each call builds a new GetKatana, and the data source is requested only here, not in the
    // constructor.
    return new GetKatana(katanaNetworkDataSourceProvider.get());
  }

  public static Factory<GetKatana> create(
      Provider<KatanaNetworkDataSource> katanaNetworkDataSourceProvider) {
    return new GetKatana_Factory(katanaNetworkDataSourceProvider);
  }
}
