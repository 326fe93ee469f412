/*
 * Holds one checkout's inputs as an immutable value, with two flags that default from other fields
 * when not given.
 */
package com.fentatra.checkout_ui.model

/**
 * The useBestAvailable and usePartner defaults are computed once, at construction. For example,
 * section "A" with an empty row gives false. Calling copy(section = "A") keeps the old flag
 * values.
 */
data class CheckoutParams (
    val tapId: String = "",
    val discoverId: String? = "",
    val quantity: Int = 2,
    val ticketTypeId: String = "000000000001",
    val eventHeader: String = "",
    val eventSubText: String = "",
    val ticketHeader: String = "",
    val ticketSubText: String = "",
    val section: String = "",
    val row: String = "",
    val useBestAvailable: Boolean = section.isEmpty() && row.isEmpty(),
    val usePartner: Boolean = tapId.isNotEmpty(),
    val isTapsBasedCheckout: Boolean = false,
    val automationMode: Boolean = false,
    val currency: String = "",
    val locale: String = ""
)
