/*
 * Embedded search results: the attractions, events and venues lists.
 */
package domain_model.discover

import java.io.Serializable

data class Embedded(
        val attractions: List<Attraction>,
        val events: List<Event>,
        val venues: List<Venue>
) : Serializable
