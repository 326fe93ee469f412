package domain_model.meta_ranking

import java.io.Serializable

// venueId identifies the venue
// name is the name of the venue
// placesRating is the rating based on Google places
// yelpRating is the rating based on Yelp
data class VenueInfo @JvmOverloads constructor(
        val venueId: String = "",
        val name: String = "",
        val placesRating: Double = 0.0,
        val yelpRating: Double = 0.0,
        val timeStamp: Long = 0
) : Serializable
