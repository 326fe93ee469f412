/*
 * Groups event, attraction and venue ids with their data points.
 */
package com.fentatra.shortlist.models

data class CommonContainer(
    val eventId: String = "",
    val attractionId: String = "",
    val venueId: String = "",
    val dataPoints : List<DataPoint> = arrayListOf()
)
