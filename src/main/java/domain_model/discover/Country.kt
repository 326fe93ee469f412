/*
 * A country's code and name, both required.
 */
package domain_model.discover

import java.io.Serializable

data class Country(
        val countryCode: String,
        val name: String
) : Serializable
