/*
 * Carries a single nullable code string that defaults to an empty string.
 */
package com.fentatra.shortlist.models

data class Status(
    val code: String? = ""
)
