/*
 * Price entry whose nullable fields default to empty strings or empty lists.
 */
package com.fentatra.shortlist.models

data class PricesItem(
	val total: String? = "",
	val fees: List<FeesItem?>? = ArrayList(),
	val taxes: List<TaxesItem?>? = ArrayList(),
	val priceZone: String? = "",
	val value: String? = ""
)
