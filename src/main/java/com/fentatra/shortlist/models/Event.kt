package com.fentatra.shortlist.models

/**
 * An event as the events API sends it; any field may be absent.
 */
data class Event(
        val active: Boolean? = null,
        val classifications: List<Classification>? = null,
        val dates: Dates? = null,
        val _embedded: Embedded? = null,
        val id: String? = null,
        val images: List<Image>? = null,
        val info: String? = null,
        val _links: Links? = null,
        val locale: String? = null,
        val name: String? = null,
        val pleaseNote: String? = null,
        val priceRanges: List<PriceRange>? = null,
        val promoter: Promoter? = null,
        val references: References? = null,
        val sales: Sales? = null,
        val source: Source? = null,
        val test: Boolean? = null,
        val type: String? = null,
        val url: String? = null
)
