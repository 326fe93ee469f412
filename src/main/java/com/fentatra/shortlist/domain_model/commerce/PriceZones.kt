/*
 * Wraps a list of DataItem under data, structurally the same as Offers and Passwords.
 */
package com.fentatra.shortlist.domain_model.commerce

data class PriceZones(
    val data: List<DataItem>
)
