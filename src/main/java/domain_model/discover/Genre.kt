/*
 * A genre's id and name, both required.
 */
package domain_model.discover

import java.io.Serializable

data class Genre(
        val id: String,
        val name: String
) : Serializable
