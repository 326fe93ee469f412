/*
 * Supplies GetWikipedia instances to Dagger; the factory keeps just a provider for the Wikipedia
 * data source and waits until get runs to fetch it.
 */
package use_case.meta;

import dagger.internal.Factory;

import data.meta.WikipediaNetworkDataSource;

import javax.inject.Provider;

public final class GetWikipedia_Factory implements Factory<GetWikipedia> {
  private final Provider<WikipediaNetworkDataSource> wikipediaNetworkDataSourceProvider;

  public GetWikipedia_Factory(
      Provider<WikipediaNetworkDataSource> wikipediaNetworkDataSourceProvider) {
    this.wikipediaNetworkDataSourceProvider = wikipediaNetworkDataSourceProvider;
  }

  @Override
  public GetWikipedia get() {
    return new GetWikipedia(wikipediaNetworkDataSourceProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the object typed as
   * Factory, so callers see only the interface.
   */
  public static Factory<GetWikipedia> create(
      Provider<WikipediaNetworkDataSource> wikipediaNetworkDataSourceProvider) {
    return new GetWikipedia_Factory(wikipediaNetworkDataSourceProvider);
  }
}
