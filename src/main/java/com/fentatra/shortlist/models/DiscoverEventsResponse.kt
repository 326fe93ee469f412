/*
 * Bundles embedded results, links and page data, each nullable but defaulting to a freshly built
 * instance.
 */
package com.fentatra.shortlist.models

data class DiscoverEventsResponse(
        val _embedded: Embedded? = Embedded(),
        val _links: Links? = Links(),
        val page: Page? = Page()
)
