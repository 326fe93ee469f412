/*
 * Holds an image's size, ratio, URL and fallback flag, all nullable, with false, zero or empty
 * defaults.
 */
package com.fentatra.shortlist.models

data class Image(
    val fallback: Boolean? = false,
    val height: Long? = 0L,
    val ratio: String? = "",
    val url: String? = "",
    val width: Long? = 0L
)
