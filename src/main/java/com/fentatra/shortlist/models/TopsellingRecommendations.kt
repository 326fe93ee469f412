/*
 * Groups an artists list with userId, status and marketId, each nullable and defaulting to null.
 */
package com.fentatra.shortlist.models

data class TopsellingRecommendations(

	val artists: List<ArtistsItem>? = null,
	val userId: String? = null,
	val status: String? = null,
	val marketId: Int? = null
)
