/*
 * Immutable response that nests a Request and TopsellingRecommendations alongside a Long timestamp
 * and an ID.
 */
package com.fentatra.shortlist.domain_model.ursa

data class TopSellerResponse(
    val request: Request,
    val topsellingRecommendations: TopsellingRecommendations,
    val timestamp: Long,
    val responseId: String
)
