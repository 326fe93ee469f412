/*
 * Wraps one nullable Market value, which is null when not supplied.
 */
package com.fentatra.shortlist.models

data class GpsToMarket(
    val market: Market? = null
)
