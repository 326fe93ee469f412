/*
 * Price entry with text total and value, fee and tax lists, and a price zone.
 */
package com.fentatra.shortlist.domain_model.commerce

data class PricesItem(
    val total: String,
    val fees: List<FeesItem>,
    val taxes: List<TaxesItem>,
    val priceZone: String,
    val value: String
)
