/*
 * Immutable postal address; as a data class, two addresses are equal when all six fields match.
 */
package com.fentatra.checkout_ui.domain_classes

data class Address (val line1 : String,
                    val line2 : String,
                    val city : String,
                    val countryId : String,
                    val regionAbbreviation : String,
                    val postalCode : String)
