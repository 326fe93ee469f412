package com.fentatra.shortlist.models

import com.squareup.moshi.Json

data class Result(
    @field:Json(name = "@id") val id: String,
    val name: String?,
    @field:Json(name = "@type") val type: List<String>,
    val description: String?,
    val image: KnowledgeImage?,
    val detailedDescription: DetailedDescription?,
    val url: String?
)
