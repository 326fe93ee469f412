/*
 * Immutable holder of four String request fields plus a Boolean backfill flag.
 */
package com.fentatra.shortlist.domain_model.ursa

data class Request(
    val filter: String,
    val callerIdHash: String,
    val recommendationsType: String,
    val backfill: Boolean,
    val logtag: String
)
