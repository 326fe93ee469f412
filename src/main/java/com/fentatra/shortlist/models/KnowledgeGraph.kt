/*
 * Moshi maps the @context and @type keys to properties, and itemListElement may be null.
 */
package com.fentatra.shortlist.models

import com.squareup.moshi.Json

data class KnowledgeGraph(
    @Json(name = "@context") val context: Context,
    @Json(name="@type") val type: String,
    val itemListElement: List<ItemListElement>?
)
