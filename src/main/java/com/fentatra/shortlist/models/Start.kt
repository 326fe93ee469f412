/*
 * Describes a start moment as date, time and locale strings plus TBA, TBD and no-specific-time
 * flags, defaulting to empty and false.
 */
package com.fentatra.shortlist.models

data class Start(
    val dateTBA: Boolean? = false,
    val dateTBD: Boolean? = false,
    val dateTime: String? = "",
    val locale: String? = "",
    val localTime: String? = "",
    val noSpecificTime: Boolean? = false,
    val timeTBA: Boolean? = false
)
