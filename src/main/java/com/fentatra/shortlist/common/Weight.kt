package com.fentatra.shortlist.common

import com.fentatra.shortlist.ranking.RankConstants
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import domain_model.meta_ranking.DataPoint
import domain_model.meta_ranking.Origin

/**
 * The weight of a data point in the ranking (the weights of all kinds add up to 100), read from
 * remote config by the point's origin; a kind without a weight key counts 0.
 */
fun DataPoint.weight(): Double {
    val key = when (origin) {
        Origin.spotify -> RankConstants.KEY_SPOTIFY_POPULARITY_WEIGHT
        Origin.twitter -> RankConstants.KEY_TWITTER_WEIGHT
        Origin.yelp -> RankConstants.KEY_YELP_RATING_WEIGHT
        Origin.google_places -> RankConstants.KEY_PLACES_RATING_WEIGHT
        Origin.top_picks -> RankConstants.KEY_PICK_SCORE_WEIGHT
        Origin.bazaarRating -> RankConstants.KEY_BAZAAR_RATING_WEIGHT
        else -> return 0.0
    }
    return FirebaseRemoteConfig.getInstance().getDouble(key)
}
