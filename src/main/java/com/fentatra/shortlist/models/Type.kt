/*
 * Holds a nullable id and name; since both have defaults, a no-argument constructor exists.
 */
package com.fentatra.shortlist.models

data class Type(

	val id: String? = "",

	val name: String? = ""
)
