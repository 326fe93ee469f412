/*
 * Metadata of the offers answer; unlike most models here, its defaults are non-null.
 */
package com.fentatra.shortlist.models

data class Metadata(
        val type: String? = "",
        val offerIds: List<String?>? = ArrayList()
)
