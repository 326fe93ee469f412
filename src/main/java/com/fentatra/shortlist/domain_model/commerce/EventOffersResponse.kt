/*
 * Groups the offers list, metadata, embedded data, prices and limits into one immutable value with
 * value-based equality.
 */
package com.fentatra.shortlist.domain_model.commerce

data class EventOffersResponse(
    val offers: List<OffersItem>,
    val metadata: Metadata,
    val embedded: EmbeddedCommerce,
    val prices: Prices,
    val limits: Limits
)
