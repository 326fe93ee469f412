/*
 * The required next-page link and its template flag.
 */
package domain_model.discover

import java.io.Serializable

data class Next(
        val href: String,
        val templated: Boolean
) : Serializable
