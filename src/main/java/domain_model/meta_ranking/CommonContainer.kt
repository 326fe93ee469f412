/*
 * Serializable bundle that links event, attraction and venue ids to a growable list of data
 * points.
 */
package domain_model.meta_ranking

import java.io.Serializable

data class CommonContainer (

        val eventId: String = "",
        val attractionId: String = "",
        val venueId: String = "",
        val dataPoints: MutableList<DataPoint> = mutableListOf()

): Serializable
