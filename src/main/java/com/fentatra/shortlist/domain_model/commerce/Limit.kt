/*
 * Pairs two integers, min and multiples, with no range checks, so callers must validate them.
 */
package com.fentatra.shortlist.domain_model.commerce

data class Limit(
    val min: Int,
    val multiples: Int
)
