/*
 * Holds one result entry. Moshi reads id and type from the "@id" and "@type" keys, and only these
 * two are non-nullable.
 */
package com.fentatra.shortlist.models

import com.squareup.moshi.Json

data class Result(
    @Json(name = "@id") val id: String,
    val name: String?,
    @Json(name = "@type") val type: List<String>,
    val description: String?,
    val image: KnowledgeImage?,
    val detailedDescription: DetailedDescription?,
    val url: String?
)
