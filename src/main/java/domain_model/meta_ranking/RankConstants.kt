package domain_model.meta_ranking

// the KEY_ constants name the weight of each value type
// the MAX_ constants are the max. value of a certain value type.
// E.g. ratings max. value is 5
object RankConstants {
    /**
     * On a common scale, a value over its max: popularity 80 of 100 and rating 4 of 5 both give
     * 0.8.
     */
    val MAX_SPOTIFY = 100
    val MAX_YELP = 5
    val MAX_PLACES = 5
    val MAX_BAZAAR = 5

    val KEY_SPOTIFY_POPULARITY_WEIGHT = "spotifyPopularityWeight"
    val KEY_TWITTER_WEIGHT = "twitterFollowersWeight"
    val KEY_YELP_RATING_WEIGHT = "yelpRatingWeight"
    val KEY_PLACES_RATING_WEIGHT = "placesRatingWeight"
    val KEY_PICK_SCORE_WEIGHT = "pickScoreWeight"
    val KEY_BAZAAR_RATING_WEIGHT = "bazaarRatingWeight"
}
