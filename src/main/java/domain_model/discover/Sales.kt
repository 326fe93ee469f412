/*
 * The sales info of an event, holding its public sale window.
 */
package domain_model.discover

import java.io.Serializable

data class Sales(
        val `public`: Public
) : Serializable
