/*
 * Holds start and end date-time strings and a startTBD flag.
 */
package com.fentatra.shortlist.models

data class Public(
	val endDateTime: String? = "",
	val startDateTime: String? = "",
	val startTBD: Boolean? = false
)
