/*
 * Offer attributes whose fields are all nullable but default to empty strings, rank 0, a fresh
 * Limit and an empty price list.
 */
package com.fentatra.shortlist.models

data class Attributes(
	val offerType: String? = "",
	val name: String? = "",
	val limit: Limit? = Limit(),
	val description: String? = "",
	val rank: Int? = 0,
	val currency: String? = "",
	val prices: List<PricesItem?>? = arrayListOf()
)
