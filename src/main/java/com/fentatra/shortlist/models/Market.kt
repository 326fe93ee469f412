/*
 * A market's name and numeric id, both nullable.
 */
package com.fentatra.shortlist.models

data class Market(
        val name: String? = null,
        val id: Int? = null
)
