/*
 * The offers answer for an event, with every part nullable. Moshi's @Json reads the JSON key
 * "_embedded" into embedded.
 */
package com.fentatra.shortlist.models

import com.squareup.moshi.Json

data class EventOffersResponse(
        val offers: List<OffersItem?>? = null,
        val metadata: Metadata? = null,
        @Json(name = "_embedded") val embedded: EmbeddedCommerce? = null,
        val prices: Prices? = null,
        val limits: Limits? = null
)
