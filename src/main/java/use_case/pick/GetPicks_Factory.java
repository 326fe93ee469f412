/*
 * Creates GetPicks use cases for Dagger from a PickNetworkDataSource provider, which is stored
 * once and queried again on every get call.
 */
package use_case.pick;

import dagger.internal.Factory;

import data.pick.PickNetworkDataSource;

import javax.inject.Provider;

public final class GetPicks_Factory implements Factory<GetPicks> {
	private final Provider<PickNetworkDataSource> pickNetworkDataSourceProvider;

	public GetPicks_Factory(Provider<PickNetworkDataSource> pickNetworkDataSourceProvider) {
		this.pickNetworkDataSourceProvider = pickNetworkDataSourceProvider;
	}
	
	@Override
	public GetPicks get() {
		return new GetPicks(pickNetworkDataSourceProvider.get());
	}
	
	/**
	 * Gives the same result as the constructor, typed as Factory.
	 */
	public static Factory<GetPicks> create(Provider<PickNetworkDataSource> pickNetworkDataSourceProvider) {
		return new GetPicks_Factory(pickNetworkDataSourceProvider);
	}
}
