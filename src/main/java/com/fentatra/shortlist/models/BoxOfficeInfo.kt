/*
 * Box office text details, each nullable and defaulting to an empty string.
 */
package com.fentatra.shortlist.models

data class BoxOfficeInfo(
	val acceptedPaymentDetail: String? = "",
	val openHoursDetail: String? = "",
	val phoneNumberDetail: String? = "",
	val willCallDetail: String? = ""
)
