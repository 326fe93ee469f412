/*
 * Holds one identified, typed entry with its attributes, metadata and relationships; both Areas
 * and AttributesRefs list these entries.
 */
package com.fentatra.shortlist.domain_model.commerce

data class DataItem(
	val relationships: Relationships,
	val metadata: Metadata,
	val attributes: Attributes,
	val id: String,
	val type: String
)
