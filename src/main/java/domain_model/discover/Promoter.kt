/*
 * A promoter's id, name and description.
 */
package domain_model.discover

import java.io.Serializable

data class Promoter(
        val description: String,
        val id: String,
        val name: String
) : Serializable
