/*
 * Builds GetRanks for Dagger by combining two lower-level use cases, attraction ranks and venue
 * ranks, each taken from its own provider. Both are resolved again on every get call, so two
 * GetRanks objects share them only if those providers return the same instances.
 */
package use_case.rank;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRanks_Factory implements Factory<GetRanks> {
	private final Provider<GetAttractionRanks> getAttractionRanksProvider;
	private final Provider<GetVenueRanks> getVenueRanksProvider;
	
	public GetRanks_Factory(Provider<GetAttractionRanks> getAttractionRanksProvider, Provider<GetVenueRanks> getVenueRanksProvider) {
		this.getAttractionRanksProvider = getAttractionRanksProvider;
		this.getVenueRanksProvider = getVenueRanksProvider;
	}
	
	@Override
	public GetRanks get() {
		// Attraction ranks go first and venue ranks second; the two types differ, so swapping them
		// would not compile.
		return new GetRanks(getAttractionRanksProvider.get(), getVenueRanksProvider.get());
	}
	
	public static Factory<GetRanks> create(Provider<GetAttractionRanks> getAttractionRanksProvider,
																				 Provider<GetVenueRanks> getVenueRanksProvider) {
		return new GetRanks_Factory(getAttractionRanksProvider, getVenueRanksProvider);
	}
}
