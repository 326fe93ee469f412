/*
 * Holds the string keys used as parent labels, id and name child fields, and rating or popularity
 * fields, along with two age limits.
 */
package com.fentatra.shortlist

import java.util.concurrent.TimeUnit

object FirebaseConstants {

    val ATTRACTION_PARENT_LABEL = "attraction"
    val VENUE_PARENT_LABEL = "venue"

    val NAME = "name"
    val ATTRACTION_CHILD_LABEL = "attractionId"
    val VENUE_CHILD_LABEL = "venueId"

    val BAZAAR_RATING_CHILD_STRING = "bazaarRating"
    val BAZAAR_REVIEW_COUNT_CHILD_STRING = "bazaarReviews"
    val SPOTIFY_CHILD_STRING = "spotifyPopularity"
    val YELP_CHILD_STRING = "yelpRating"
    val PLACES_CHILD_STRING = "placesRating"
    val TWITTER_CHILD_STRING = "twitterScore"
    /**
     * Both age limits are in milliseconds: TimeUnit converts one second to 1000.
     */
    val ATTRACTION_AGE_LIMIT = TimeUnit.SECONDS.toMillis(1)

    val VENUE_AGE_LIMIT = TimeUnit.SECONDS.toMillis(1)

}
