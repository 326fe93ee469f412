/*
 * Dagger factory that builds a GetInventoryStatus on every get() call, using the same kind of
 * event network data source as GetEvents.
 */
package use_case.event;

import dagger.internal.Factory;

import data.event.EventNetworkDataSource;

import javax.inject.Provider;

public final class GetInventoryStatus_Factory implements Factory<GetInventoryStatus> {
  private final Provider<EventNetworkDataSource> eventNetworkDataSourceProvider;

  public GetInventoryStatus_Factory(
      Provider<EventNetworkDataSource> eventNetworkDataSourceProvider) {
    this.eventNetworkDataSourceProvider = eventNetworkDataSourceProvider;
  }

  @Override
  public GetInventoryStatus get() {
    // The provider is called once for each instance, so it decides whether the data source is
    // shared between instances.
    return new GetInventoryStatus(eventNetworkDataSourceProvider.get());
  }

  public static Factory<GetInventoryStatus> create(
      Provider<EventNetworkDataSource> eventNetworkDataSourceProvider) {
    return new GetInventoryStatus_Factory(eventNetworkDataSourceProvider);
  }
}
