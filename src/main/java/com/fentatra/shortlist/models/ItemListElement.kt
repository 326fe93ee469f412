/*
 * Holds a type that Moshi reads from the JSON key "@type", an optional Result and a required
 * Double score.
 */
package com.fentatra.shortlist.models

import com.squareup.moshi.Json

data class ItemListElement(
    @Json(name = "@type") val type: String,
    val result: Result?,
    val resultScore: Double
)
