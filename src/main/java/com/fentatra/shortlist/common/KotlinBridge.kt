package com.fentatra.shortlist.common

import domain_model.discover.Event
import event.EventViewModel

/**
 * What Kotlin-only parts (top-level values, the event page's state) look like from Java and the
 * Epoxy models: the artist info that EventPresenter stores per attraction id, under the keys of
 * domain_model.meta_ranking that the presenter writes with.
 */
object KotlinBridge {
    val artistInfoMap: HashMap<String, HashMap<String, String>> = HashMap()

    val keyWebUrl = domain_model.meta_ranking.keyWebUrl
    val keyWebDescription = domain_model.meta_ranking.keyWebDescription
    val keySpotify = domain_model.meta_ranking.keySpotify
    val keyTwitter = domain_model.meta_ranking.keyTwitter
    val keyInstagram = domain_model.meta_ranking.keyInstagram
    val keyFacebook = domain_model.meta_ranking.keyFacebook

    fun getArtistInfoItem(id: String, key: String): String = artistInfoMap[id]?.get(key) ?: ""

    /** The event's day and time as the event page shows it, e.g. "Friday, 7:30 PM". */
    fun time(event: Event?): String = EventViewModel.State(event = event).time()
}
