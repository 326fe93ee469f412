package domain_model.top_picks

import java.io.Serializable

/**
 * The price of one ticket of a pick, with the ticket type that checkout reserves.
 */
data class Offer(
        val offerId: String = "",
        val ticketTypeId: String? = null,
        val currency: String? = null,
        val totalPrice: Double = 0.0
) : Serializable
