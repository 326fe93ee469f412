/*
 * Immutable card details; expiry month and year are unchecked Ints.
 */
package com.fentatra.checkout_ui.domain_classes

data class Card(val name : String,
           val number : String,
           val cvv : String,
           val postalCode : String,
                val month : Int,
                val year : Int
)
