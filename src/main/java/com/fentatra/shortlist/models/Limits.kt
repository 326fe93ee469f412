/*
 * Limits of the offers answer; each count defaults to 0, yet accepts null.
 */
package com.fentatra.shortlist.models

data class Limits(
        val max: Int? = 0,
        val maxAccessibleSeats: Int? = 0,
        val maxCompanionSeatsPerAccessibleSeat: Int? = 0
)
