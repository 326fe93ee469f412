/*
 * Describes one tax by label, type and value, each kept as text.
 */
package com.fentatra.shortlist.domain_model.commerce

data class TaxesItem(
    val label: String,
    val type: String,
    val value: String
)
