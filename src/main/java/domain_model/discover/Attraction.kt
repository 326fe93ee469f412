/*
 * A domain attraction in which every field is required. Like the other domain_model.discover
 * types, it is Serializable, so it can be written with Java serialization, for example as an
 * Intent extra.
 */
package domain_model.discover

import java.io.Serializable

data class Attraction(
        val active: Boolean,
        val classifications: List<Classification>,
        val href: String,
        val id: String,
        val images: List<Image>,
        val _links: Links,
        val locale: String,
        val name: String,
        val references: References,
        val source: Source,
        val test: Boolean,
        val type: String,
        val url: String
) : Serializable
