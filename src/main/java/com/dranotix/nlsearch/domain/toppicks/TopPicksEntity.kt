package com.dranotix.nlsearch.domain.toppicks

import com.dranotix.nlsearch.domain.util.TicketUtil

/**
 * picks can be reassigned and offerMap changed in place; copy() shares the map.
 */
data class TopPicksEntity(
        val page: Page = Page(),
        var picks: List<Pick> = emptyList(),
        val offerMap: MutableMap<String, Offer> = mutableMapOf()
)

val UNSUPPORTED_OFFER_NAMES = listOf(
    "AMEX",
    "Group Offer",
    "Card Member",
    "cardmember",
    "american express",
    "group",
    "BOGO",
    "pack offer",
    "AAA"
)

fun TopPicksEntity.getOfferFromTicketId(ticketTypeId: String): Offer? {
    return this.offerMap.values.firstOrNull { it.ticketTypeId == ticketTypeId }
}

/**
 * A null entity counts as empty; a non-null one is empty only when both picks and offerMap are.
 */
fun TopPicksEntity?.isEmpty(): Boolean = this?.picks.isNullOrEmpty() && this?.offerMap.isNullOrEmpty()

/**
 * Returns the first standard offer from the list else null.
 */
fun TopPicksEntity.getFirstStandardOffer(): Offer? {
    return offerMap.values.firstOrNull {
        it.isStandardOffer()
    }
}

/**
 * Returns the first standard offer whose id is in [offerIds], or null if one is not found.
 */
fun TopPicksEntity.getStandardOfferOrNextBest(offerIds: List<String>): Offer? {
    // The result follows offerMap order, not the order of offerIds.
    return this.offerMap.values.firstOrNull { it.isStandardOffer() && offerIds.contains(it.offerId) }
}

/**
 * Returns the number of picks with at least one standard offer
 */
fun TopPicksEntity.numPicksWithStandardOffers(): Int {
    return picks.filter { it.hasStandardOffer() }.size
}

/**
 * Removes any picks that don't have standard offers
 */
fun TopPicksEntity.filterByStandardOffers(): TopPicksEntity {
    val standardOffers = this.offerMap.values.filter { it.isStandardOffer() }.map { it.offerId }
    // Mutates this entity in place and returns it; totalElements is then kept equal to the
    // surviving pick count.
    picks = picks.filter { pick -> pick.offers.any { standardOffers.contains(it.offerId) } }
    page.totalElements = picks.size
    return this
}

/**
 * Removes offers whose name contains an unsupported offer name, then drops picks left without offers.
 */
fun TopPicksEntity.filterOutUnsupportedOffers(): TopPicksEntity {
    // Offer names are matched case-insensitively as substrings, so "group" also catches any name
    // that merely contains it.
    val unsupportedOffers: List<Offer> = this.offerMap.values.filter { offer ->
        UNSUPPORTED_OFFER_NAMES.any { offer.name.contains(it, true) }
    }
    unsupportedOffers.forEach { offerMap.remove(it.offerId) }
    // Offers are removed from each pick before the pick filter, so a pick holding only unsupported
    // offers ends up empty and is dropped.
    picks.forEach { pick ->
        pick.offers.removeAll(unsupportedOffers)
    }
    picks = picks.filter { pick ->
        pick.offers.isNotEmpty()
    }
    return this
}

fun TopPicksEntity.getOffer(offerId: String): Offer {
    // A missing id yields a default Offer rather than null.
    return offerMap[offerId] ?: Offer()
}

fun List<Pick>.getPickFromOfferWithRowAndSection(offer: Offer, row: String, section: String): Pick? {
    return this.firstOrNull {
        it.offers.any { pickOffer -> pickOffer.offerId == offer.offerId } && it.row == row && it.section == section
    }
}

fun List<Pick>.getFromOffer(offer: Offer): Pick? {
    return this.firstOrNull { pick ->
        pick.offers.any { it.offerId == offer.offerId }
    }
}

/**
 * Returns first pick having a standard offer. else return empty pick
 */
fun List<Pick>.getFirstPickWithStandardOffer(): Pick {
    return this.firstOrNull {
        it.offers.any { it.isStandardOffer() }
    } ?: Pick()
}

/**
 * With no seats this is an empty string; with one seat it equals the end seat.
 */
fun Pick.getBeginSeat(): String {
    return this.seats.firstOrNull().orEmpty()
}

fun Pick.getEndSeat(): String {
    return this.seats.lastOrNull().orEmpty()
}

fun Pick.hasStandardOffer(): Boolean {
    return this.offers.any { it.isStandardOffer() }
}

fun Pick.getFirstStandardOffer(): Offer? {
    return this.offers.firstOrNull { it.isStandardOffer() }
}

fun Pick.isGeneralAdmission(): Boolean {
    return type.equals("general-seating", true) ||
        section.equals("ga", true) ||
        section.equals("gapit", true)
}

fun Offer.isStandardOffer(): Boolean {
    return ticketTypeId == TicketUtil.STANDARD_OFFER_TICKET_TYPE_ID ||
        name.equals(TicketUtil.STANDARD_OFFER_NAME, true)
}
