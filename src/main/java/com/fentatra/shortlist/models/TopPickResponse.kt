/*
 * Bundles a required picks list with an _embedded EmbeddedPick; neither has a default.
 */
package com.fentatra.shortlist.models

data class TopPickResponse(

	val picks: List<Pick>,
	val _embedded: EmbeddedPick
)
