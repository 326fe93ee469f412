/*
 * Immutable id-and-name value, serializable, with data-class equality over both fields.
 */
package domain_model.discover

import java.io.Serializable

data class Segment (val id: String, val name: String):Serializable
