/*
 * Holds each rating source's maximum score and the string key naming its weight; the twitter
 * weight key has no matching maximum.
 */
package com.fentatra.shortlist.ranking

object RankConstants {
  val KEY_TWITTER_WEIGHT = "twitterFollowersWeight"

  val MAX_SPOTIFY = 100
  val KEY_SPOTIFY_POPULARITY_WEIGHT = "spotifyPopularityWeight"

  val MAX_YELP = 5
  val KEY_YELP_RATING_WEIGHT = "yelpRatingWeight"

  val MAX_PLACES = 5
  val KEY_PLACES_RATING_WEIGHT = "placesRatingWeight"

  val MAX_BAZAAR = 5
  val KEY_BAZAAR_RATING_WEIGHT = "bazaarRatingWeight"

  val MAX_PICK = 1
  val KEY_PICK_SCORE_WEIGHT = "pickScoreWeight"

}
