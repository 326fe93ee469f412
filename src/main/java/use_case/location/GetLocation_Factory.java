/*
 * Builds a GetLocation for Dagger's object graph by taking a LocationSource from the stored
 * provider on each get call, so every call constructs a new use case object.
 */
package use_case.location;

import dagger.internal.Factory;

import data.location.LocationSource;

import javax.inject.Provider;

public final class GetLocation_Factory implements Factory<GetLocation> {
  private final Provider<LocationSource> locationSourceProvider;

  public GetLocation_Factory(Provider<LocationSource> locationSourceProvider) {
    this.locationSourceProvider = locationSourceProvider;
  }

  @Override
  public GetLocation get() {
    // Whether the LocationSource itself is shared between calls depends on how its provider is
    // bound.
    return new GetLocation(locationSourceProvider.get());
  }

  public static Factory<GetLocation> create(Provider<LocationSource> locationSourceProvider) {
    return new GetLocation_Factory(locationSourceProvider);
  }
}
