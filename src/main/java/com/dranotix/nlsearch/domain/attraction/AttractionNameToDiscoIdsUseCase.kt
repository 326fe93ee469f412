/*
 * Turns an attraction name into a sorted list of matching attractions. It lowercases the name and
 * asks the discovery gateway for up to 20 attractions by keyword. It then strips parenthesised
 * text from each returned name in place and hands the list to the given sort strategy.
 */
package com.dranotix.nlsearch.domain.attraction

import com.dranotix.nlsearch.domain.discovery.AttractionSearchResult
import com.dranotix.nlsearch.domain.discovery.DiscoveryGateway
import com.dranotix.nlsearch.domain.discovery.EventSearchQueryParams
import com.dranotix.nlsearch.domain.sort.SortStrategy
import java.util.Locale

class AttractionNameToDiscoIdsUseCase(private val discoveryGateway: DiscoveryGateway) {
    @Throws(Throwable::class)
    fun execute(
        attractionName: String,
        strategy: SortStrategy
    ): List<SortStrategy.SortableByNameAndHasId> {
        // The lowercased name serves as both the search keyword and the text the strategy sorts
        // against.
        val lowerCaseName = attractionName.lowercase(Locale.getDefault())
        val searchParams = HashMap<String, String>()
        // An empty name sends no keyword at all, so only the size limit is passed.
        if (lowerCaseName.isNotEmpty()) {
            searchParams[EventSearchQueryParams.KEYWORD] = lowerCaseName
        }
        searchParams[EventSearchQueryParams.SIZE] = 20.toString()

        val attractionSearchRequest = discoveryGateway.searchAttractions(searchParams)
        if (attractionSearchRequest.isFailure) {
            TODO("Attraction search request failed")
        }
        val attractionSearchResults = attractionSearchRequest.response!!

        // With no embedded attractions the strategy is not called and an empty list is returned.
        return if (attractionSearchResults.embedded?.attractions == null) {
            listOf()
        } else {
            // Names are rewritten before sorting, so the strategy compares names without their
            // parenthesised parts.
            attractionSearchResults.embedded.attractions.cleanList()
            strategy.sort(attractionSearchResults.embedded.attractions, lowerCaseName)
        }
    }

    companion object {
        /**
         * Strips parenthesised parts from each item's name.
         */
        fun List<SortStrategy.SortableByNameAndHasId>.cleanList() {
            this.forEach {
                // The match is greedy, so "A (x) B (y)" becomes "A"; the space left before the
                // parenthesis is trimmed.
                val namePattern = Regex("\\(.*\\)")
                it.setName(it.name().replace(namePattern, "").trim())
            }
        }
    }
}
