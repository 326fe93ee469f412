/*
 * Groups passwords, attribute refs, areas and price zones into one value.
 */
package com.fentatra.shortlist.domain_model.commerce

data class EmbeddedCommerce(
    val passwords: Passwords,
    val attributesRefs: AttributesRefs,
    val areas: Areas,
    val priceZones: PriceZones
)
