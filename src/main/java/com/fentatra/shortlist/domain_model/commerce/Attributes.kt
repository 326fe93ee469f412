/*
 * Holds offer details for one DataItem, including its limit, rank, currency and prices.
 */
package com.fentatra.shortlist.domain_model.commerce

data class Attributes(
	val offerType: String,
	val name: String,
	val limit: Limit,
	val description: String,
	val rank: Int,
	val currency: String,
	val prices: List<PricesItem>
)
