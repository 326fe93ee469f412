/*
 * Wraps a nullable list of DataItem entries, empty by default.
 */
package com.fentatra.shortlist.models

data class Products(
	val data: List<DataItem?>? = ArrayList()
)
