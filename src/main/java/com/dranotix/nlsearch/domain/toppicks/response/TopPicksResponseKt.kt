/*
 * Maps a raw response to the domain entity, defaulting missing fields and resolving pick offer ids
 * through one shared map.
 */
@file:JvmName("TopPicksResponseKt")

package com.dranotix.nlsearch.domain.toppicks.response

import com.dranotix.nlsearch.domain.toppicks.Area
import com.dranotix.nlsearch.domain.toppicks.Page
import com.dranotix.nlsearch.domain.toppicks.TopPicksEntity

fun TopPicksResponse.toDomainTopPick(): TopPicksEntity {
    // Keyed by offerId; duplicate ids keep the last offer, and absent embedded offers give an
    // empty map.
    val offerMap = embedded?.offer?.associateBy { it.offerId }?.toMutableMap() ?: mutableMapOf()
    val pickList = picks?.map {
        com.dranotix.nlsearch.domain.toppicks.Pick(
            it.type ?: "",
            it.quality,
            it.section ?: "",
            it.selection ?: "",
            it.row ?: "",
            it.descriptions ?: emptyList(),
            it.area ?: Area(),
            it.snapshotImageUrl,
            // Resolve offer ids to offers, dropping ids that are not in the embedded offers
            it.offers?.mapNotNull { id -> offerMap[id] }?.toMutableList() ?: arrayListOf(),
            it.seats ?: emptyList()
        )
    } ?: emptyList()
    // The entity also receives offers that no pick references.
    return TopPicksEntity(page ?: Page(), pickList, offerMap)
}
