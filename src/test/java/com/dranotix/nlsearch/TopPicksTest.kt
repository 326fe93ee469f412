/*
 * Checks how a top-picks response read by Gson becomes a TopPicksEntity, and how the entity's
 * extension functions filter and query it. Each test builds a fresh entity from one JSON sample of
 * four picks and seven offer entries, because the filter functions change the entity in place. The
 * queries find standard offers by ticket type or by name, look picks up by offer, row and section,
 * and read seat ranges and general-admission status.
 */
package com.dranotix.nlsearch

import com.dranotix.nlsearch.domain.toppicks.Offer
import com.dranotix.nlsearch.domain.toppicks.Pick
import com.dranotix.nlsearch.domain.toppicks.TopPicksEntity
import com.dranotix.nlsearch.domain.toppicks.filterByStandardOffers
import com.dranotix.nlsearch.domain.toppicks.filterOutUnsupportedOffers
import com.dranotix.nlsearch.domain.toppicks.getBeginSeat
import com.dranotix.nlsearch.domain.toppicks.getEndSeat
import com.dranotix.nlsearch.domain.toppicks.getFirstPickWithStandardOffer
import com.dranotix.nlsearch.domain.toppicks.getFirstStandardOffer
import com.dranotix.nlsearch.domain.toppicks.getFromOffer
import com.dranotix.nlsearch.domain.toppicks.getOffer
import com.dranotix.nlsearch.domain.toppicks.getOfferFromTicketId
import com.dranotix.nlsearch.domain.toppicks.getPickFromOfferWithRowAndSection
import com.dranotix.nlsearch.domain.toppicks.getStandardOfferOrNextBest
import com.dranotix.nlsearch.domain.toppicks.isEmpty
import com.dranotix.nlsearch.domain.toppicks.isGeneralAdmission
import com.dranotix.nlsearch.domain.toppicks.numPicksWithStandardOffers
import com.dranotix.nlsearch.domain.toppicks.response.TopPicksResponse
import com.dranotix.nlsearch.domain.toppicks.response.toDomainTopPick
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TopPicksTest {

    // offer "s" is standard by ticket type, "n" by name; "amex" and "grp" are unsupported; "x" is named by no offer
    private val json = """{"page": {"totalElements": 4},
      "picks": [
        {"type": "seat", "quality": 0.9, "section": "101", "row": "A", "seats": ["1", "2", "3"],
         "area": {"name": "Floor"}, "offers": ["s", "x", "amex"]},
        {"type": "general-seating", "section": "FLOOR", "offers": ["amex", "grp"]},
        {"section": "GA", "row": "B", "offers": ["r"]},
        {"section": "102", "row": "A", "offers": ["n", "r"]}],
      "_embedded": {"offer": [
        {"offerId": "s", "ticketTypeId": "000000000001", "name": "Adult"},
        {"offerId": "amex", "ticketTypeId": "7", "name": "Amex Card Presale"},
        {"offerId": "grp", "ticketTypeId": "8", "name": "GROUP sales"},
        {"offerId": "r", "ticketTypeId": "9", "name": "Resale"},
        {"offerId": "n", "ticketTypeId": "5", "name": "old name"},
        {"offerId": "n", "ticketTypeId": "6", "name": "STANDARD TICKET"},
        {"offerId": "u", "ticketTypeId": "10", "name": "Unused"}]}}"""

    /**
     * Builds a new entity on each call, since the filters below alter the one they are given.
     */
    private fun entity() = Gson().fromJson(json, TopPicksResponse::class.java).toDomainTopPick()

    @Test
    fun responseMapsToAnEntityAndFiltersToSupportedStandardOffers() {
        val e = entity()
        // Offer "x" is dropped from the first pick because no offer entry has that id.
        assertEquals(listOf("s", "amex"), e.picks[0].offers.map { it.offerId })
        assertEquals("Floor", e.picks[0].area.name)
        // The duplicate "n" keeps a single key, and the later entry's values win.
        assertEquals(listOf("s", "amex", "grp", "r", "n", "u"), e.offerMap.keys.toList())
        assertEquals("6", e.offerMap["n"]!!.ticketTypeId)
        assertEquals(4, e.page.totalElements)

        e.filterOutUnsupportedOffers()
        // The second pick, left with no supported offer, is removed, so four picks become three;
        // "amex" and "grp" also leave the map.
        assertEquals(listOf(listOf("s"), listOf("r"), listOf("n", "r")), e.picks.map { p -> p.offers.map { it.offerId } })
        assertEquals(listOf("s", "r", "n", "u"), e.offerMap.keys.toList())

        e.filterByStandardOffers()
        // Only picks holding a standard offer stay, and they keep their other offers ("r" next to
        // "n"). totalElements is reset from 4 to the 2 that remain.
        assertEquals(listOf(listOf("s"), listOf("n", "r")), e.picks.map { p -> p.offers.map { it.offerId } })
        assertEquals(2, e.page.totalElements)
    }

    @Test
    fun missingPartsOfTheResponseBecomeEmptyValues() {
        val e = Gson().fromJson("""{"picks": [{"offers": ["none"]}]}""", TopPicksResponse::class.java).toDomainTopPick()
        // An offer id with no entry is dropped, which leaves a pick equal to the default Pick().
        assertEquals(Pick(), e.picks.single())
        assertEquals(0, e.page.totalElements)
        assertTrue(e.offerMap.isEmpty())
        // The entity is not empty while it still has a pick, even with no offers and no page.
        assertFalse(e.isEmpty())

        // A null entity and one mapped from an empty response both count as empty.
        assertTrue((null as TopPicksEntity?).isEmpty())
        assertTrue(TopPicksResponse().toDomainTopPick().isEmpty())
    }

    @Test
    fun standardOffersAreFoundByTicketTypeOrName() {
        val e = entity()
        assertEquals(2, e.numPicksWithStandardOffers())
        assertEquals("s", e.getFirstStandardOffer()!!.offerId)
        // Pick 3 qualifies through the later "n" entry, named "STANDARD TICKET".
        assertEquals("n", e.picks[3].getFirstStandardOffer()!!.offerId)
        assertNull(e.picks[2].getFirstStandardOffer())
        // The standard "n" wins even though "r" is listed first; with "r" and "amex", neither of
        // them standard, the result is null.
        assertEquals("n", e.getStandardOfferOrNextBest(listOf("r", "n"))!!.offerId)
        assertNull(e.getStandardOfferOrNextBest(listOf("r", "amex")))
        assertEquals(e.picks[0], e.picks.getFirstPickWithStandardOffer())
        // Picks 1 and 2 have no standard offer, and the answer is a default Pick() rather than
        // null.
        assertEquals(Pick(), e.picks.drop(1).take(2).getFirstPickWithStandardOffer())
    }

    @Test
    fun lookUpsByOfferTicketTypeRowAndSection() {
        val e = entity()
        val r = e.getOffer("r")
        assertEquals("Resale", r.name)
        // An unknown id gives a default Offer(), not null.
        assertEquals(Offer(), e.getOffer("x"))
        assertEquals(r, e.getOfferFromTicketId("9"))
        // "1" does not match the ticket type "000000000001".
        assertNull(e.getOfferFromTicketId("1"))
        // Pick 2 is the first pick that lists "r".
        assertEquals(e.picks[2], e.picks.getFromOffer(r))
        assertEquals(e.picks[3], e.picks.getPickFromOfferWithRowAndSection(r, "A", "102"))
        // Pick 0 is in section 101 row A but does not list "r", so nothing matches.
        assertNull(e.picks.getPickFromOfferWithRowAndSection(r, "A", "101"))
    }

    @Test
    fun seatsAndGeneralAdmission() {
        val e = entity()
        // The range runs from the first to the last entry of seats; a pick without seats gives two
        // empty strings.
        assertEquals("1" to "3", e.picks[0].getBeginSeat() to e.picks[0].getEndSeat())
        assertEquals("" to "", e.picks[1].getBeginSeat() to e.picks[1].getEndSeat())
        // Pick 1 counts through its general-seating type and pick 2 through its GA section; pick 3
        // in section 102 does not count.
        assertEquals(listOf(false, true, true, false), e.picks.map { it.isGeneralAdmission() })
        // A section that only begins with "GA" also counts.
        assertTrue(Pick(section = "GAPIT").isGeneralAdmission())
    }
}
