package com.dranotix.nlsearch.domain.toppicks

/**
 * An offer that picks refer to by offerId; every field has a default, so an empty Offer can be built.
 */
data class Offer(
        val offerId: String = "",
        val ticketTypeId: String = "",
        val name: String = ""
)
