/*
 * Item id and type with nested attributes, metadata, relationships; all default non-null.
 */
package com.fentatra.shortlist.models

data class DataItem(
    val relationships: Relationships? = Relationships(),
    val metadata: Metadata? = Metadata(),
    val attributes: Attributes? = Attributes(),
    val id: String? = "",
    val type: String? = ""
)
