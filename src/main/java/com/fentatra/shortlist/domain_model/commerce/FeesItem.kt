/*
 * Holds one fee as three strings; value stays text, so callers parse any amount themselves.
 */
package com.fentatra.shortlist.domain_model.commerce

data class FeesItem(
    val label: String,
    val type: String,
    val value: String
)
