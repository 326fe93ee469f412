/*
 * A venue in which every field is non-null. It mirrors the nullable network Venue, but uses the
 * domain types, including City, so venue.city compares by name like the city map's keys. It is
 * Serializable like the rest of the domain model.
 */
package domain_model.discover

import java.io.Serializable

data class Venue(
        val accessibleSeatingDetail: String,
        val active: Boolean,
        val address: Address,
        val boxOfficeInfo: BoxOfficeInfo,
        val city: City,
        val country: Country,
        val dmas: List<Dma>,
        val generalInfo: GeneralInfo,
        val href: String,
        val id: String,
        val _links: Links,
        val locale: String,
        val location: Location,
        val markets: List<Market>,
        val name: String,
        val parkingDetail: String,
        val postalCode: String,
        val references: References,
        val source: Source,
        val state: State,
        val test: Boolean,
        val timezone: String,
        val type: String,
        val url: String
) : Serializable
