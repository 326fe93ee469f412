/*
 * An event in which every field is non-null. The presenter matches events by id, both against
 * inventory statuses and in the ranked list, so events that share an id are filtered and looked up
 * together.
 */
package domain_model.discover

import java.io.Serializable

data class Event(
        val active: Boolean,
        val classifications: List<Classification>,
        val dates: Dates,
        val _embedded: Embedded,
        val id: String,
        val images: List<Image>,
        val info: String,
        val _links: Links,
        val locale: String,
        val name: String,
        val pleaseNote: String,
        val priceRanges: List<PriceRange>,
        val promoter: Promoter,
        val references: References,
        val sales: Sales,
        val source: Source,
        val test: Boolean,
        val type: String,
        val url: String
) : Serializable
