/*
 * Wraps an optional list of DataItem entries, which defaults to an empty list.
 */
package com.fentatra.shortlist.models

data class Areas(
    val data: List<DataItem>? = ArrayList()
)
