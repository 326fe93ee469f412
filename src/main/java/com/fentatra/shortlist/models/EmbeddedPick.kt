/*
 * Holds one required, non-null mutable list of offers; callers must supply it because no default
 * exists.
 */
package com.fentatra.shortlist.models

data class EmbeddedPick(
        val offer: MutableList<Offer>
)
