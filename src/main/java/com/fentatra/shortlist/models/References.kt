/*
 * Reference strings; Moshi maps the hyphenated JSON keys onto tat, uk and us.
 */
package com.fentatra.shortlist.models

import com.squareup.moshi.Json

data class References(
	val TMR: String? = "",
	@Json(name = "ticketmaster-tat")
	val tat: String? = "",
	@Json(name = "ticketmaster-uk")
	val uk: String? = "",
	@Json(name = "ticketmaster-us")
	val us: String? = ""
)
