/*
 * Nullable links of an API object: attractions, venues, next page and self.
 */
package com.fentatra.shortlist.models

data class Links(
        val attractions: List<Attraction>? = null,
        val next: Next? = null,
        val self: Self? = null,
        val venues: List<Venue>? = null
)
