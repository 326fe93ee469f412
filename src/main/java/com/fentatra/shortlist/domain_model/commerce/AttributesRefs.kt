/*
 * Wraps the DataItem list that EmbeddedCommerce exposes as its attributesRefs.
 */
package com.fentatra.shortlist.domain_model.commerce

data class AttributesRefs(
	val data: List<DataItem>
)
