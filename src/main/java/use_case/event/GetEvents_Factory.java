/*
 * Dagger factory that builds a GetEvents with an event network data source taken from its provider
 * on every get() call.
 */
package use_case.event;

import dagger.internal.Factory;

import data.event.EventNetworkDataSource;

import javax.inject.Provider;

public final class GetEvents_Factory implements Factory<GetEvents> {
  private final Provider<EventNetworkDataSource> eventNetworkDataSourceProvider;

  public GetEvents_Factory(Provider<EventNetworkDataSource> eventNetworkDataSourceProvider) {
    this.eventNetworkDataSourceProvider = eventNetworkDataSourceProvider;
  }

  @Override
  public GetEvents get() {
    // A new GetEvents is built on each call. create() does the same as the constructor.
    return new GetEvents(eventNetworkDataSourceProvider.get());
  }

  public static Factory<GetEvents> create(
      Provider<EventNetworkDataSource> eventNetworkDataSourceProvider) {
    return new GetEvents_Factory(eventNetworkDataSourceProvider);
  }
}
