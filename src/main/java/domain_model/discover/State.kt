/*
 * Serializable name and stateCode pair, compared by value through data-class equality.
 */
package domain_model.discover

import java.io.Serializable

data class State (val name: String, val stateCode: String):Serializable
