/*
 * Pairs an event id with its InventoryStatus; both are nullable and default to null.
 */
package com.fentatra.shortlist.models

data class InventoryResponse(
    val eventId: String? = null,
    val status: InventoryStatus? = null,
)
