/*
 * Wraps a list of DataItem under data, the same shape used by Passwords, PriceZones and Prices.
 */
package com.fentatra.shortlist.domain_model.commerce

data class Offers(
    val data: List<DataItem>
)
