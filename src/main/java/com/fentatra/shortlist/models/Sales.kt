/*
 * Wraps an optional Public value, which defaults to a fresh Public() instance.
 */
package com.fentatra.shortlist.models

data class Sales(
    val public: Public? = Public()
)
