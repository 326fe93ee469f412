/*
 * Holds mutable lists of attractions, events and venues; each defaults to its own new empty list
 * rather than null.
 */
package com.fentatra.shortlist.models

data class Embedded(
        val attractions: MutableList<Attraction>? = mutableListOf(),
        val events: MutableList<Event>? = mutableListOf(),
        val venues: MutableList<Venue>? = mutableListOf()
)
