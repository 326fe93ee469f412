/*
 * Immutable record of one event's IDs, URLs, name and two Long time values.
 */
package com.fentatra.shortlist.domain_model.ursa

data class EventsItem(
    val eventId: String,
    val tmEventId: String,
    val eventUrl: String,
    val imageUrl: String,
    val eventUtc: Long,
    val eventName: String,
    val onsaleUtc: Long
)
