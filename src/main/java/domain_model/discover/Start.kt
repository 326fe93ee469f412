/*
 * Serializable start-time record of strings and flags; only locale may be null.
 */
package domain_model.discover

import java.io.Serializable

data class Start (val dateTBA: Boolean, val dateTBD: Boolean, val dateTime: String, val locale: String?, val localTime: String, val noSpecificTime: Boolean, val timeTBA: Boolean):
    Serializable
