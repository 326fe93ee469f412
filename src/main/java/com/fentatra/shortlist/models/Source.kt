/*
 * Pairs a nullable id and name, each defaulting to an empty string.
 */
package com.fentatra.shortlist.models

data class Source(
    val id: String? = "",
    val name: String? = ""
)
