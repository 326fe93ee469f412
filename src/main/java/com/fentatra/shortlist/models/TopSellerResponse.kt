/*
 * Wraps request, recommendations, timestamp and response id; every field defaults to null.
 */
package com.fentatra.shortlist.models

data class TopSellerResponse(
	val request: Request? = null,

	val topsellingRecommendations: TopsellingRecommendations? = null,

	val timestamp: Long? = null,

	val responseId: String? = null
)
