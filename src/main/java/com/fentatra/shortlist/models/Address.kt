/*
 * Holds two optional address lines, each defaulting to an empty string.
 */
package com.fentatra.shortlist.models

data class Address(
    val line1: String? = "",
    val line2: String? = ""
)
