/*
 * Holds one attraction's scores from several sources; unset scores default to 0.0 and origin to
 * Origin.dummy, while timeStamp must always be given.
 */
package com.fentatra.shortlist.models

data class AttractionInfo(
        val attractionId: String,
        val name: String,
        val spotifyPopularity: Double = 0.0,
        val bazaarRating: Double = 0.0,
        val bazaarReviews: Double = 0.0,
        val twitterScore: Double = 0.0,
        val timeStamp: Long,
        val origin: Origin = Origin.dummy) {
}
