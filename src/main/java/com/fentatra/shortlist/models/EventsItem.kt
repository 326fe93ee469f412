/*
 * Holds an event's ids, links, name and Long timestamps, each nullable and defaulting to null.
 */
package com.fentatra.shortlist.models

data class EventsItem(
    val eventId: String? = null,
    val tmEventId: String? = null,
    val eventUrl: String? = null,
    val imageUrl: String? = null,
    val eventUtc: Long? = null,
    val eventName: String? = null,
    val onsaleUtc: Long? = null,
)
