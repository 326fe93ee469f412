/*
 * Holds a name then an id, both nullable and defaulting to empty strings.
 */
package com.fentatra.shortlist.models

data class SourceCommerce(
    val name: String? = "",
    val id: String? = ""
)
