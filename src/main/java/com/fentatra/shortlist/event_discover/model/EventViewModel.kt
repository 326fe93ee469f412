/*
 * Groups an event with its optional pick and offer, ranking data points and display values into
 * one Serializable record; several defaults are built from other parameters.
 */
package com.fentatra.shortlist.event_discover.model

import domain_model.discover.Attraction
import domain_model.discover.Event
import domain_model.meta_ranking.DataPoint
import domain_model.top_picks.Offer
import domain_model.top_picks.Pick
import unnamed.getAttraction

import java.io.Serializable

/**
 * Defaults are evaluated in parameter order, so quantityString uses a caller-supplied quantity and
 * attraction comes from getAttraction(event); seatUrl adds a fixed query string to the pick's
 * snapshot image URL, or is empty when pick or that URL is null.
 */
data class EventViewModel(
        val pick: Pick?,
        val offer: Offer?,
        val event: Event,
        val points: List<DataPoint>,
        val rank: Double = 0.0,
        val quantity: Int = 2,
        val quantityString: String = "$quantity Tickets",
        val spotifyId: String = "",
        val twitterId: String = "",
        val webUrl: String = "",
        val attraction: Attraction? = getAttraction(event),
        val seatUrl: String = pick?.snapshotImageUrl?.let { "$it&?w=600&pw=75&app=MOBILE_STUDIOS&shc=7c3c8a&pc=7c3c8a&sc=b0b0b0" } ?: ""

) : Serializable
