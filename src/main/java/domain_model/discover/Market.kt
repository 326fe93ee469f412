/*
 * A market's required name and numeric id.
 */
package domain_model.discover

import java.io.Serializable

data class Market(
        val name: String,
        val id: Int
) : Serializable
