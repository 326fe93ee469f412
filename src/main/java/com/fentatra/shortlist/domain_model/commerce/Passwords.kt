/*
 * Wraps a list of DataItem under data, structurally the same as Offers and PriceZones.
 */
package com.fentatra.shortlist.domain_model.commerce

data class Passwords(
    val data: List<DataItem>
)
