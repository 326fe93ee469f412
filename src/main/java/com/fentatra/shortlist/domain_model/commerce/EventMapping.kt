/*
 * Pairs an id and a type with the SourceCommerce it belongs to.
 */
package com.fentatra.shortlist.domain_model.commerce

data class EventMapping(
	val id: String,
	val source: SourceCommerce,
	val type: String
)
