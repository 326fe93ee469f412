package unnamed

import com.fentatra.shortlist.mapper.toDomain
import com.fentatra.shortlist.models.City
import com.fentatra.shortlist.models.EmbeddedPick
import com.fentatra.shortlist.models.Event
import com.fentatra.shortlist.models.Image
import com.fentatra.shortlist.models.References
import com.fentatra.shortlist.models.State
import com.fentatra.shortlist.models.TopPickResponse
import com.fentatra.shortlist.models.Venue
import domain_model.top_picks.Offer
import domain_model.top_picks.Pick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class HelpersTest {
    private val best = Pick(quality = 0.9, section = "FLR", offers = listOf("vip"))
    private val cheap = Pick(quality = 0.4, section = "201", offers = listOf("std"))
    /**
     * The highest quality, but its offer id "gone" has no embedded offer.
     */
    private val noOffer = Pick(quality = 1.0, section = "BOX", offers = listOf("gone"))

    @Test
    fun bestAndCheapestPicksComeWithTheirOffers() {
        val response = TopPickResponse(listOf(cheap, noOffer, best),
            EmbeddedPick(mutableListOf(Offer("vip", totalPrice = 377.75), Offer("std", totalPrice = 64.75))))

        // The best pick skips `noOffer` despite its 1.0 quality and takes the 0.9 pick with its
        // offer.
        assertEquals(best to Offer("vip", totalPrice = 377.75), bestPickAndOffer(response))
        // The cheapest goes by the offer's total price: 64.75 beats 377.75.
        assertEquals(cheap to Offer("std", totalPrice = 64.75), cheapestPickAndOffer(response))
        // Null when no pick has a matching offer.
        assertNull(bestPickAndOffer(TopPickResponse(listOf(noOffer), EmbeddedPick(mutableListOf(Offer("std"))))))
        // Picks without any embedded offers count as having none.
        assertFalse(hasPicks(TopPickResponse(listOf(best), EmbeddedPick(mutableListOf()))))
    }

    @Test
    fun eventHelpersPickTheNearestImageTheLegacyIdAndTheVenuesPlace() {
        val event = Event(images = listOf(Image(width = 1024, height = 576, url = "big"), Image(width = 305, height = 225, url = "small")),
            references = References(us = "0B004ED9FC825ACB"),
            _embedded = com.fentatra.shortlist.models.Embedded(venues = mutableListOf(Venue(city = City("Chicago"), state = State(stateCode = "IL"))))
        ).toDomain()

        // For a 1000×600 target, 1024×576 is nearer than 305×225.
        assertEquals("big", event.getClosestImage(height = 600, width = 1000)!!.url)
        // Arguments are height then width; a 200×300 target is nearer the small image.
        assertEquals("small", event.getClosestImage(200, 300)!!.url)
        assertEquals("0B004ED9FC825ACB", event.getLegacyId())
        // An event without references has no legacy id.
        assertNull(Event().toDomain().getLegacyId())
        // Built as the city name, ", " and the state code.
        assertEquals("Chicago, IL", event.getVenue()!!.locationString())
        // With no embedded attractions the result is null.
        assertNull(getAttraction(event))
    }
}
