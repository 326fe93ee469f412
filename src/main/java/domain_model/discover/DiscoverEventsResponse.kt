/*
 * The events search answer: embedded results, links and paging.
 */
package domain_model.discover

import java.io.Serializable

data class DiscoverEventsResponse(
        val embedded: Embedded,
        val links: Links,
        val page: Page
) : Serializable
