/*
 * Declares the discovery lookups the domain layer depends on. Each call returns a GatewayResponse
 * that pairs a typed result with this package's Error type. Search calls take query maps such as
 * those built from EventSearchQueryParams keys.
 */
package com.dranotix.nlsearch.domain.discovery

import com.dranotix.nlsearch.domain.GatewayResponse
import com.dranotix.nlsearch.domain.toppicks.TopPicksEntity

interface DiscoveryGateway {
    fun searchEvents(params: Map<String, String>): GatewayResponse<EventSearchResult, Error>
    fun searchVenues(params: Map<String, String>): GatewayResponse<VenueSearchResult, Error>
    fun eventDetails(eventId: String): GatewayResponse<EventSearchResult.Event, Error>
    fun getTopPick(tapId: String, paramMap: Map<String, String>): GatewayResponse<TopPicksEntity, Error>
    fun searchAttractionsByLegacyId(tapId: String): GatewayResponse<LegacyAttractionSearchResult, Error>
    fun searchAttractions(params: Map<String, String>): GatewayResponse<AttractionSearchResult, Error>
    fun getInventoryStatus(eventIds: List<String>): GatewayResponse<List<InventoryStatus>, Error>
}
