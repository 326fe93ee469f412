/*
 * The name is the whole value, so two City objects with the same name are equal and match the same
 * city-map key.
 */
package domain_model.discover

import java.io.Serializable

data class City(
        val name: String
) : Serializable
