/*
 * Two address lines of a venue, both required and Serializable.
 */
package domain_model.discover

import java.io.Serializable

data class Address(
        val line1: String,
        val line2: String
) : Serializable
