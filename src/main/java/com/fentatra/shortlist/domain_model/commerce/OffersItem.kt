package com.fentatra.shortlist.domain_model.commerce

/**
 * Pairs an offer's id and type strings with its relationships and attributes objects.
 */
data class OffersItem(
    val relationships: Relationships,
    val attributes: Attributes,
    val id: String,
    val type: String
)
