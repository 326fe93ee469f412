/*
 * A single offer's id, type, attributes and relationships, all nullable.
 */
package com.fentatra.shortlist.models

data class OffersItem(
        val relationships: Relationships? = null,
        val attributes: Attributes? = null,
        val id: String? = null,
        val type: String? = null
)
