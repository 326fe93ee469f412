/*
 * Country code and name, both nullable but defaulting to empty strings.
 */
package com.fentatra.shortlist.models

data class Country(
    val countryCode: String? ="",
    val name: String? =""
)
