/*
 * Holds classification category fields; each defaults to an empty instance, primary to false.
 */
package com.fentatra.shortlist.models

data class Classification(
    val genre: Genre? = Genre(),
    val primary: Boolean? = false,
    val segment: Segment? = Segment(),
    val subGenre: SubGenre? = SubGenre(),
    val subType: Subtype? = Subtype(),
    val type: Type? = Type()
)
