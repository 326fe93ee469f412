/*
 * Creates GetAttractionRanks use cases for Dagger from an AttractionDiskDataSource provider; since
 * a Dagger Factory is also a Provider, this factory can be passed where GetRanks_Factory expects a
 * Provider of GetAttractionRanks.
 */
package use_case.rank;

import dagger.internal.Factory;

import data.attraction.AttractionDiskDataSource;

import javax.inject.Provider;

public final class GetAttractionRanks_Factory implements Factory<GetAttractionRanks> {
	private final Provider<AttractionDiskDataSource> attractionDiskDataSourceProvider;
	
	public GetAttractionRanks_Factory(Provider<AttractionDiskDataSource> attractionDiskDataSourceProvider) {
		this.attractionDiskDataSourceProvider = attractionDiskDataSourceProvider;
	}
	
	@Override
	public GetAttractionRanks get() {
		// A new use case is built per call, while sharing of the disk source is decided by that
		// source's own provider.
		return new GetAttractionRanks(attractionDiskDataSourceProvider.get());
	}
	
	public static Factory<GetAttractionRanks> create(Provider<AttractionDiskDataSource> attractionDiskDataSourceProvider) {
		return new GetAttractionRanks_Factory(attractionDiskDataSourceProvider);
	}
}
