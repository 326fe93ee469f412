/*
 * Carries a tax label, type and value, all kept as nullable strings.
 */
package com.fentatra.shortlist.models

data class TaxesItem(

	val label: String? = "",

	val type: String? = "",

	val value: String? = ""
)
