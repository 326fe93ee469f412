/*
 * Describes an attraction with its classifications, images, links, references and source; most
 * fields default to empty values.
 */
package com.fentatra.shortlist.models

/**
 * test, type and url have no defaults, so every caller must pass them, even if only as null.
 */
data class Attraction(
    val active: Boolean? = false,
    val classifications: List<Classification>? = ArrayList(),
    val href: String? = "",
    val id: String? = "",
    val images: List<Image>? = ArrayList(),
    val _links: Links? = Links(),
    val locale: String? = "",
    val name: String? = "",
    val references: References? = References(),
    val source: Source? = Source(),
    val test: Boolean?,
    val type: String?,
    val url: String?
)
