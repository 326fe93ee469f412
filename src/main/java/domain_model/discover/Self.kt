/*
 * Holds an href string and a templated flag as a serializable value type.
 */
package domain_model.discover

import java.io.Serializable

data class Self (val href: String, val templated: Boolean):Serializable
