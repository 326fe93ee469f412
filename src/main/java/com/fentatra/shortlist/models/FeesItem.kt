/*
 * Describes one fee as label, type and value strings, each defaulting to an empty string.
 */
package com.fentatra.shortlist.models

data class FeesItem(
    val label: String? = "",
    val type: String? = "",
    val value: String? = ""
)
