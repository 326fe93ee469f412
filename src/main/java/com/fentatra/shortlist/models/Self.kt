/*
 * Holds an href and a templated flag, defaulting to empty and false.
 */
package com.fentatra.shortlist.models

data class Self(
    val href: String? = "",
    val templated: Boolean? = false
)
