/*
 * An event's start, status and timezone, all required.
 */
package domain_model.discover

import java.io.Serializable

data class Dates(
        val start: Start,
        val status: Status,
        val timezone: String
) : Serializable
