/*
 * Serializable numeric reading tagged by Origin; both numbers default to zero and the origin to
 * Origin.dummy.
 */
package domain_model.meta_ranking

import java.io.Serializable

data class DataPoint (

    val origin: Origin = Origin.dummy,
    val value: Double = 0.0,
    val outOf: Double = 0.0

): Serializable
