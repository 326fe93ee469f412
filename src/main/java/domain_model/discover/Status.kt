/*
 * Wraps a single code string as a serializable, value-compared data class.
 */
package domain_model.discover

import java.io.Serializable

data class Status (val code: String):Serializable
