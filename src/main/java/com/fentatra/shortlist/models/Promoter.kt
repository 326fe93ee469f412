/*
 * Promoter record of description, id and name, each defaulting to empty.
 */
package com.fentatra.shortlist.models

data class Promoter(
	val description: String? = "",
	val id: String? = "",
	val name: String? = ""
)
