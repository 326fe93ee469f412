/*
 * Serializable id-name pair; two instances are equal when both strings match.
 */
package domain_model.discover

import java.io.Serializable

data class Source (val id: String, val name: String):Serializable
