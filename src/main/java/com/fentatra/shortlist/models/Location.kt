/*
 * Latitude and longitude held as nullable strings rather than numbers.
 */
package com.fentatra.shortlist.models

data class Location(
        val latitude: String? = null,
        val longitude: String? = null
)
