/*
 * Describes one artist with a score, URLs, ids and a list of EventsItem entries; every field is
 * nullable and defaults to null.
 */
package com.fentatra.shortlist.models

data class ArtistsItem(
    val score: Int? = null,
    val artistUrl: String? = null,
    val artistImageUrl: String? = null,
    val legacyId: Int? = null,
    val backfilled: Boolean? = null,
    val artistId: String? = null,
    val artistName: String? = null,
    val events: List<EventsItem>? = null
)
