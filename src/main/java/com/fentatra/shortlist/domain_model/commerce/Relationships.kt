/*
 * Bundles linked offers, areas and price zones into one immutable value.
 */
package com.fentatra.shortlist.domain_model.commerce

data class Relationships(
    val offers: Offers,
    val areas: Areas,
    val priceZones: PriceZones
)
