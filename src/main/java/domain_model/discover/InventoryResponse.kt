/*
 * The inventory status of one event; the presenter drops an event when its status is
 * TICKETS_NOT_AVAILABLE.
 */
package domain_model.discover

import java.io.Serializable

data class InventoryResponse(
        val eventId: String,
        val status: InventoryStatus
) : Serializable
