/*
 * Wraps a nullable list of possibly null DataItem entries, empty by default.
 */
package com.fentatra.shortlist.models

data class AttributesRefs(
	val data: List<DataItem?>? = arrayListOf()
)
