/*
 * One classification of an event: genre, segment, subgenre, type and subtype, plus whether it is
 * primary.
 */
package domain_model.discover

import java.io.Serializable

data class Classification(
        val genre: Genre,
        val primary: Boolean,
        val segment: Segment,
        val subGenre: SubGenre,
        val subType: Subtype,
        val type: Type
) : Serializable
