/*
 * A nullable list of nullable DataItem entries, empty by default.
 */
package com.fentatra.shortlist.models

data class PriceZones(
        val data: List<DataItem?>? = ArrayList()
)
