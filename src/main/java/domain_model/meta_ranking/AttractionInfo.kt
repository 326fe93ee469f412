/*
 * Mutable attraction record; every field has a default, and @JvmOverloads gives Java callers
 * matching shorter constructors.
 */
package domain_model.meta_ranking

data class AttractionInfo @JvmOverloads constructor(
    var attractionId: String = "",
    var name: String = "",
    var spotifyPopularity: Double = 0.0,
    var bazaarRating: Double = 0.0,
    var bazaarReviews: Double = 0.0,
    var timeStamp: Long = 0
)
