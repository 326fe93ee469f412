/*
 * Pairs an event id with its inventory status held as a raw string.
 */
package com.dranotix.nlsearch.domain.discovery

data class InventoryStatus(val eventId: String, val status: String) {
    enum class Status {
        TICKETS_AVAILABLE, FEW_TICKETS_LEFT, TICKETS_NOT_AVAILABLE, UNKNOWN
    }

    fun hasInventory(): Boolean {
        // Any other string, including unknown or differently cased values, counts as having
        // inventory.
        return status != Status.TICKETS_NOT_AVAILABLE.name
    }
}
