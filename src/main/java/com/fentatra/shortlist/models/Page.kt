/*
 * Paging counters of a search answer, as nullable Long values.
 */
package com.fentatra.shortlist.models

data class Page(
        val number: Long? = null,
        val size: Long? = null,
        val totalElements: Long? = null,
        val totalPages: Long? = null
)
