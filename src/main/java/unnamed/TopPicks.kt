package unnamed

import domain_model.top_picks.Offer
import domain_model.top_picks.Pick
import domain_model.top_picks.TopPickResponse

fun hasPicks(response: TopPickResponse): Boolean =
    response.picks.isNotEmpty() && response._embedded.offer.isNotEmpty()

/**
 * Each pick with each of its offers that the response holds, in the response's order.
 */
private fun pickOfferPairs(response: TopPickResponse): List<Pair<Pick, Offer>> =
    response.picks.flatMap { pick ->
        response._embedded.offer.filter { it.offerId in pick.offers }.map { Pair(pick, it) }
    }

/**
 * The pick of the highest quality with its offer; null when no pick has an offer.
 */
fun bestPickAndOffer(response: TopPickResponse): Pair<Pick?, Offer?>? =
    pickOfferPairs(response).maxByOrNull { it.first.quality }

/**
 * The pick whose offer costs least, with that offer; null when no pick has an offer.
 */
fun cheapestPickAndOffer(response: TopPickResponse): Pair<Pick?, Offer?>? =
    pickOfferPairs(response).minByOrNull { it.second.totalPrice }
