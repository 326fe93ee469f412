/*
 * The public sale window, with its start and end strings and a flag for a start not yet fixed.
 */
package domain_model.discover

import java.io.Serializable

data class Public(
        val endDateTime: String,
        val startDateTime: String,
        val startTBD: Boolean
) : Serializable
