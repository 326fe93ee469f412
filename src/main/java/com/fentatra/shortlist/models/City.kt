/*
 * A city holding only a nullable name that defaults to an empty string.
 */
package com.fentatra.shortlist.models

data class City(
	val name: String? = ""
)
