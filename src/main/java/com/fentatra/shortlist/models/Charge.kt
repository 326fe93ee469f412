/*
 * One charge with a reason, type and amount, all required with no defaults.
 */
package com.fentatra.shortlist.models

data class Charge(
	val reason: String,
	val type: String,
	val amount: Double
)
