/*
 * Searches venues by name through the discovery gateway and returns them ranked by the caller's
 * sort strategy. The name is sent as the keyword query parameter. A failed request, or a result
 * without a venue list, yields an empty list. Otherwise the venues go through cleanList before
 * they are sorted against the lowercased name.
 */
package com.dranotix.nlsearch.domain.venue

import com.dranotix.nlsearch.domain.attraction.AttractionNameToDiscoIdsUseCase
import com.dranotix.nlsearch.domain.discovery.DiscoveryGateway
import com.dranotix.nlsearch.domain.discovery.EventSearchQueryParams
import com.dranotix.nlsearch.domain.discovery.VenueSearchResult
import com.dranotix.nlsearch.domain.sort.SortStrategy
import com.dranotix.nlsearch.domain.util.logger
import java.util.Locale

class VenueNameToDiscoIdsUseCase(private val discoveryGateway: DiscoveryGateway) {

    fun execute(venueName: String, sortStrategy: SortStrategy): List<SortStrategy.SortableByNameAndHasId> {
        val paramsMap = HashMap<String, String>()

        paramsMap[EventSearchQueryParams.KEYWORD] = venueName
        val request = discoveryGateway.searchVenues(paramsMap)
        // A failure is only logged, so callers cannot tell it apart from a search that found
        // nothing.
        if (request.isFailure) {
            logger.warning("Search Venues failed")
            return emptyList()
        }

        val results: VenueSearchResult = request.response!!

        if (results.embedded?.venues == null) {
            return emptyList()
        }

        // cleanList strips the venue names in place before they are sorted.
        with(AttractionNameToDiscoIdsUseCase) { results.embedded!!.venues.cleanList() }

        return sortStrategy.sort(results.embedded!!.venues, venueName.lowercase(Locale.getDefault()))
    }

}
