/*
 * Carries recommended artists together with the user id, status and market id.
 */
package com.fentatra.shortlist.domain_model.ursa

data class TopsellingRecommendations(
    val artists: List<ArtistsItem>,
    val userId: String,
    val status: String,
    val marketId: Int
)
