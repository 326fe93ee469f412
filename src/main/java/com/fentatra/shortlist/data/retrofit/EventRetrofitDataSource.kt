/*
 * Implements the network side of the events data layer on EventService, mapping each raw response
 * to its domain model before callers see it.
 */
package com.fentatra.shortlist.data.retrofit

import com.fentatra.shortlist.BuildConfig
import com.fentatra.shortlist.data.retrofit.service.EventService
import com.fentatra.shortlist.domain_model.commerce.EventOffersResponse
import com.fentatra.shortlist.domain_model.ursa.TopSellerResponse
import com.fentatra.shortlist.mapper.toDomain
import data.event.EventNetworkDataSource
import domain_model.discover.DiscoverEventsResponse
import domain_model.discover.InventoryResponse
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The events API over [EventService], its answers mapped to the domain models.
 */
class EventRetrofitDataSource @Inject constructor(
    val service: EventService
) : EventNetworkDataSource {

    override fun getEvents(map: Map<String, String>): Observable<DiscoverEventsResponse> {
        return service.getEvents(map).map { it.toDomain() }
    }

    override fun getInventoryStatus(csv: String): Observable<List<InventoryResponse>> {
        // The API key goes along as a parameter here, and each item of the returned list is mapped
        // on its own.
        return service.getInventoryStatus(csv, BuildConfig.EVENTS_API_KEY).map { list -> list.map { it.toDomain() } }
    }

    /**
     * Finds the market of the position, then that market's top sellers.
     */
    override fun getTopSellers(gps: String): Observable<TopSellerResponse> {
        // Two calls run in sequence. A gps such as 40.7,-74.0 yields
        // MARKET_URL?latlong=40.7,-74.0, and the mapped market's id then builds the top sellers
        // request, which does not start if the first call fails.
        return service.getMarketFromLatLong(BuildConfig.MARKET_URL + "?latlong=" + gps)
            .map { it.toDomain() }
            .flatMap { service.getUrsaTopSellers(BuildConfig.TOP_SELLERS_URL + "?marketId=" + it.market.id) }
            .map { it.toDomain() }
    }

    /**
     * Not part of EventNetworkDataSource, so only callers holding this class itself can reach it.
     */
    fun getEventOffers(eventId: String): Observable<EventOffersResponse> {
        return service.getEventOffers(eventId).map { it.toDomain() }
    }
}
