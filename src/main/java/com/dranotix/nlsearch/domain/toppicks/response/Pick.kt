/*
 * Mirrors one pick in the raw response; offers holds offer ids, which mapping resolves to offers,
 * while nullable fields get defaults then.
 */
package com.dranotix.nlsearch.domain.toppicks.response

import com.dranotix.nlsearch.domain.toppicks.Area

data class Pick(
    val type: String? = null,
    val quality: Double = 0.0,
    val section: String? = null,
    val selection: String? = null,
    val row: String? = null,
    val descriptions: List<String>? = null,
    val area: Area? = null,
    var snapshotImageUrl: String = "",
    val offers: List<String>? = null,
    val seats: List<String>? = null
)
