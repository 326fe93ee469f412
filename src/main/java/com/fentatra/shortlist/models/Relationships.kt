/*
 * Groups offers, areas and price zones, each defaulting to an empty instance.
 */
package com.fentatra.shortlist.models

data class Relationships(
	val offers: Offers? = Offers(),
	val areas: Areas? = Areas(),
	val priceZones: PriceZones? = PriceZones()
)
