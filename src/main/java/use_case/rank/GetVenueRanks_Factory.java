/*
 * Creates GetVenueRanks use cases for Dagger from a VenueDiskDatasource provider; its product has
 * the type GetRanks_Factory passes as the second GetRanks argument.
 */
package use_case.rank;

import dagger.internal.Factory;

import data.venue.VenueDiskDatasource;

import javax.inject.Provider;

public final class GetVenueRanks_Factory implements Factory<GetVenueRanks> {
	private final Provider<VenueDiskDatasource> venueDiskDatasourceProvider;
	
	public GetVenueRanks_Factory(Provider<VenueDiskDatasource> venueDiskDatasourceProvider) {
		this.venueDiskDatasourceProvider = venueDiskDatasourceProvider;
	}
	
	@Override
	public GetVenueRanks get() {
		// Each call builds a new GetVenueRanks around whatever the disk source provider returns.
		return new GetVenueRanks(venueDiskDatasourceProvider.get());
	}
	
	public static Factory<GetVenueRanks> create(Provider<VenueDiskDatasource> venueDiskDatasourceProvider) {
		return new GetVenueRanks_Factory(venueDiskDatasourceProvider);
	}
}
