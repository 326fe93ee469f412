package com.fentatra.shortlist.models

/**
 * A venue as the events API sends it; any field may be absent.
 */
data class Venue(
        val accessibleSeatingDetail: String? = null,
        val active: Boolean? = null,
        val address: Address? = null,
        val boxOfficeInfo: BoxOfficeInfo? = null,
        val city: City? = null,
        val country: Country? = null,
        val dmas: List<Dma>? = null,
        val generalInfo: GeneralInfo? = null,
        val href: String? = null,
        val id: String? = null,
        val _links: Links? = null,
        val locale: String? = null,
        val location: Location? = null,
        val markets: List<Market>? = null,
        val name: String? = null,
        val parkingDetail: String? = null,
        val postalCode: String? = null,
        val references: References? = null,
        val source: Source? = null,
        val state: State? = null,
        val test: Boolean? = null,
        val timezone: String? = null,
        val type: String? = null,
        val url: String? = null
)
