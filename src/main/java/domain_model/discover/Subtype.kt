/*
 * Id and name holder, serializable, equal when both strings are equal.
 */
package domain_model.discover

import java.io.Serializable

data class Subtype (val id: String, val name: String):Serializable
