/*
 * Deserialized top-picks payload; Gson fills embedded from the JSON key "_embedded", not the
 * property name.
 */
package com.dranotix.nlsearch.domain.toppicks.response

import com.google.gson.annotations.SerializedName
import com.dranotix.nlsearch.domain.toppicks.Page

open class TopPicksResponse(
    val page: Page? = null,
    val picks: List<Pick>? = null,
    @SerializedName("_embedded") val embedded: Embedded? = null
)
