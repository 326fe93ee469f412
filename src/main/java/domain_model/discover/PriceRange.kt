/*
 * A required price span with its currency and type.
 */
package domain_model.discover

import java.io.Serializable

data class PriceRange(
        val currency: String,
        val max: Double,
        val min: Double,
        val type: String
) : Serializable
