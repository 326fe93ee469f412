/*
 * Serializable id-name pair; copy, equals and hashCode come from the data class.
 */
package domain_model.discover

import java.io.Serializable

data class SubGenre (val id: String, val name: String):Serializable
