/*
 * Describes an image by its content and page URLs, and its license may be null.
 */
package com.fentatra.shortlist.models

data class KnowledgeImage(
    val contentUrl: String,
    val url: String,
    val license: String?
)
