/*
 * Holds three integer caps as given; nothing here enforces them or relates them to one another.
 */
package com.fentatra.shortlist.domain_model.commerce

data class Limits(
    val max: Int,
    val maxAccessibleSeats: Int,
    val maxCompanionSeatsPerAccessibleSeat: Int
)
