/*
 * type defaults to null when omitted, but offerIds must always be supplied, even if empty.
 */
package com.fentatra.shortlist.domain_model.commerce

data class Metadata(
    val type: String? = null,
    val offerIds: List<String>
)
