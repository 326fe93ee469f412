/*
 * An area's id, name and description, which can go through standard Java serialization.
 */
package com.fentatra.shortlist.models

import java.io.Serializable

data class Area(
    val id: Int,
    val name: String,
    val description: String
) : Serializable {

}
