/*
 * Converts the models-layer top-seller responses into domain_model.ursa types and fills in
 * defaults for missing values. TopSellerResponse converts its request and recommendations, the
 * recommendations convert each artist, and each artist converts its events. Null strings mostly
 * become empty, numbers become zero, booleans become false, and null list entries are dropped.
 */
package com.fentatra.shortlist.mapper

import com.fentatra.shortlist.domain_model.ursa.ArtistsItem
import com.fentatra.shortlist.domain_model.ursa.EventsItem
import com.fentatra.shortlist.domain_model.ursa.GpsToMarket
import com.fentatra.shortlist.domain_model.ursa.TopSellerResponse
import com.fentatra.shortlist.models.Market
import com.fentatra.shortlist.models.Request
import com.fentatra.shortlist.models.TopsellingRecommendations

fun com.fentatra.shortlist.models.TopSellerResponse.toDomain(): TopSellerResponse {
	return TopSellerResponse(
		request = this.request?.toDomain() ?: Request().toDomain(),
		topsellingRecommendations = this.topsellingRecommendations?.toDomain()
			?: TopsellingRecommendations().toDomain(),
		responseId = this.responseId ?: "",
		timestamp = this.timestamp ?: 0L
	)
}

fun Request.toDomain(): com.fentatra.shortlist.domain_model.ursa.Request {
	return com.fentatra.shortlist.domain_model.ursa.Request(
		recommendationsType = this.recommendationsType ?: "",
		callerIdHash = this.callerIdHash ?: "",
		logtag = this.logtag ?: "demo-client",
		backfill = this.backfill == true,
		filter = this.filter ?: "",
	)
}

fun TopsellingRecommendations.toDomain(): com.fentatra.shortlist.domain_model.ursa.TopsellingRecommendations {
	val domainList = mutableListOf<ArtistsItem>()
	// Null artist entries are skipped, so the result can be shorter than the source: [a, null, b]
	// gives two artists.
	this.artists?.forEach { if (it != null) domainList.add(it.toDomain()) }
	return com.fentatra.shortlist.domain_model.ursa.TopsellingRecommendations(
		artists = domainList,
		status = this.status ?: "",
		marketId = this.marketId ?: 0,
		userId = this.userId ?: ""
	)
}

fun com.fentatra.shortlist.models.ArtistsItem.toDomain(): ArtistsItem {
	val domainList = mutableListOf<EventsItem>()
	// Null events are skipped in the same way, and a null events list gives an empty one.
	this.events?.forEach { if (it != null) domainList.add(it.toDomain()) }
	return ArtistsItem(
		score = this.score ?: 0,
		artistUrl = this.artistUrl ?: "",
		artistImageUrl = this.artistImageUrl ?: "",
		legacyId = this.legacyId ?: 0,
		backfilled = this.backfilled == true,
		artistId = this.artistId ?: "",
		artistName = this.artistName ?: "",
		events = domainList
	)
}

fun com.fentatra.shortlist.models.EventsItem.toDomain(): EventsItem {
	return EventsItem(
		eventId = this.eventId ?: "",
		tmEventId = this.tmEventId ?: "",
		eventUrl = this.eventUrl ?: "",
		imageUrl = this.imageUrl ?: "",
		eventUtc  = this.eventUtc ?: 0L,
		eventName = this.eventName ?: "",
		onsaleUtc = this.onsaleUtc ?: 0L,
	)
}

fun com.fentatra.shortlist.models.GpsToMarket.toDomain(): GpsToMarket {
	return GpsToMarket(
		market = this.market?.toDomain() ?: Market().toDomain(),
	)
}
