/*
 * A position held as required latitude and longitude strings.
 */
package domain_model.discover

import java.io.Serializable

data class Location(
        val latitude: String,
        val longitude: String
) : Serializable
