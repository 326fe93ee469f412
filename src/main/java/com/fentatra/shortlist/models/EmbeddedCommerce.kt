/*
 * Groups passwords, attribute refs, areas and price zones, each nullable and defaulting to a
 * no-argument instance of its type.
 */
package com.fentatra.shortlist.models

data class EmbeddedCommerce(
        val passwords: Passwords? = Passwords(),
        val attributesRefs: AttributesRefs? = AttributesRefs(),
        val areas: Areas? = Areas(),
        val priceZones: PriceZones? = PriceZones()
)
