/*
 * Immutable record of one artist's IDs, URLs, score and backfilled flag, carrying that artist's
 * EventsItem list.
 */
package com.fentatra.shortlist.domain_model.ursa

data class ArtistsItem(
    val score: Int,
    val artistUrl: String,
    val artistImageUrl: String,
    val legacyId: Int,
    val backfilled: Boolean,
    val artistId: String,
    val artistName: String,
    val events: List<EventsItem>
)
