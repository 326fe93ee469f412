/*
 * Pairs a genre id and name, both nullable strings that default to empty.
 */
package com.fentatra.shortlist.models

data class Genre(
    val id: String? = "",
    val name: String? = "")
