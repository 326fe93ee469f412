/*
 * Pairs an optional id with a name; omitted arguments become empty strings.
 */
package com.fentatra.shortlist.models

data class Subtype(

	val id: String? = "",

	val name: String? = ""
)
