/*
 * Request parameters; every field defaults to null rather than empty.
 */
package com.fentatra.shortlist.models

data class Request(
	val filter: String? = null,
	val callerIdHash: String? = null,
	val recommendationsType: String? = null,
	val backfill: Boolean? = null,
	val logtag: String? = null
)
