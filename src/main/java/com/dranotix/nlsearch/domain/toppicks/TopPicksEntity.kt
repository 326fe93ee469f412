package com.dranotix.nlsearch.domain.toppicks

/**
 * picks can be reassigned and offerMap changed in place; copy() shares the map.
 */
data class TopPicksEntity(
        val page: Page = Page(),
        var picks: List<Pick> = emptyList(),
        val offerMap: MutableMap<String, Offer> = mutableMapOf()
)
