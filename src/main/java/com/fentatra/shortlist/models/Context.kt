/*
 * Moshi maps this context object; @Json binds keys @vocab and EntitySearchResult to Kotlin-legal
 * names.
 */
package com.fentatra.shortlist.models

import com.squareup.moshi.Json

data class Context (
    @Json(name = "@vocab") val vocab: String,
    val goog: String,
    val resultScore: String?,
    val detailedDescription: String,
    @Json(name = "EntitySearchResult") val entitySearchResult: String,
    val kg: String
)
