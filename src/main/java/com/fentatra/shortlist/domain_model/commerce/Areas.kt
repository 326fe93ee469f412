/*
 * Wraps the list of DataItem entries that EmbeddedCommerce exposes as its areas.
 */
package com.fentatra.shortlist.domain_model.commerce

data class Areas(
	val data: List<DataItem>
)
