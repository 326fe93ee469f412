package com.fentatra.shortlist.domain_model.commerce

/**
 * Wraps the price DataItem list that EventOffersResponse exposes as its prices field.
 */
data class Prices(
    val data: List<DataItem>
)
