package unnamed

import domain_model.meta_ranking.AttractionInfo
import domain_model.meta_ranking.DataPoint
import domain_model.meta_ranking.Origin
import domain_model.meta_ranking.RankConstants
import domain_model.meta_ranking.VenueInfo

/**
 * An attraction's scores that take part in the ranking, each with its maximum.
 */
fun AttractionInfo.dataPoints(): MutableList<DataPoint> = mutableListOf(
    DataPoint(Origin.spotify, spotifyPopularity, RankConstants.MAX_SPOTIFY.toDouble()),
    DataPoint(Origin.bazaarRating, bazaarRating, RankConstants.MAX_BAZAAR.toDouble()))

/**
 * A venue's ratings that take part in the ranking, each with its maximum.
 */
fun VenueInfo.dataPoints(): MutableList<DataPoint> = mutableListOf(
    DataPoint(Origin.google_places, placesRating, RankConstants.MAX_PLACES.toDouble()),
    DataPoint(Origin.yelp, yelpRating, RankConstants.MAX_YELP.toDouble()))
