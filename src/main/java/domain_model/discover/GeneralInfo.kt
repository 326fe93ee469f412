/*
 * A venue's general info, holding only its child rule.
 */
package domain_model.discover

import java.io.Serializable

data class GeneralInfo(
        val childRule: String
) : Serializable
