/*
 * Pairs a state name with its code, both defaulting to empty strings.
 */
package com.fentatra.shortlist.models

data class State(
    val name: String? = "",
    val stateCode: String? = ""
)
