/*
 * Serializable id-name pair whose equals and hashCode derive from both properties.
 */
package domain_model.discover

import java.io.Serializable

data class Type (val id: String, val name: String):
    Serializable
