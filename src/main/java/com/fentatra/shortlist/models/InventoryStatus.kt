package com.fentatra.shortlist.models

enum class InventoryStatus {
    TICKETS_AVAILABLE,           // Tickets are in stock
    FEW_TICKETS_LEFT,            // Tickets are running low
    TICKETS_NOT_AVAILABLE,       // No tickets
    /**
     * Explicit fallback constant, separate from having no status at all.
     */
    UNKNOWN
}
