/*
 * Four required reference strings, kept under their short names.
 */
package domain_model.discover

import java.io.Serializable

data class References(
        val tmr: String,
        val tat: String,
        val uk: String,
        val us: String
) : Serializable
