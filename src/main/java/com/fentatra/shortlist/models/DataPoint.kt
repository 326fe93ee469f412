/*
 * A value paired with an outOf figure and origin; defaults Origin.dummy and zeros.
 */
package com.fentatra.shortlist.models

data class DataPoint(
    val origin: Origin = Origin.dummy,
    val value : Double = 0.0,
    val outOf : Double = 0.0
)
