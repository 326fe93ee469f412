/*
 * A nullable price span with its currency and type, in Doubles.
 */
package com.fentatra.shortlist.models

data class PriceRange(
        val currency: String? = null,
        val max: Double? = null,
        val min: Double? = null,
        val type: String? = null
)
