/*
 * The link to the next page, and whether its href is a template.
 */
package com.fentatra.shortlist.models

data class Next(
        val href: String? = null,
        val templated: Boolean? = null
)
