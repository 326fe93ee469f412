/*
 * Fetches six New York events, then lets `GetPicks` emit one item per event that has picks,
 * pairing the event with its pick response. `toList` gathers every emission before the checks.
 */
package use_case.pick

import com.fentatra.shortlist.BuildConfig
import com.fentatra.shortlist.data.retrofit.EventRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.PickRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.service.EventService
import com.fentatra.shortlist.data.retrofit.service.TopPickService
import org.junit.Assert.assertEquals
import org.junit.Test
import testsupport.Services
import unnamed.cheapestPickAndOffer

class GetPicksTest {

    @Test
    fun getPicksPairsEachEventWithItsPicksInOrderAndDropsEventsWithout() {
        val events = EventRetrofitDataSource(Services.create(EventService::class.java) { BuildConfig.EVENTS_BASE_URL })
            .getEvents(mapOf("city" to "New York", "size" to "6")).blockingFirst().embedded.events
        val network = PickRetrofitDataSource(Services.create(TopPickService::class.java) { BuildConfig.TOP_PICKS_BASE_URL })

        // Every emitted item is expected to carry a pair.
        val pairs = GetPicks(network).execute(GetPicks.Request(events)).toList().blockingGet().map { it.pair!! }

        // the jazz night has no seats left
        assertEquals(events.map { it.id } - "vvG1IZ4fRt7Eu8", pairs.map { it.first.id })
        val mara = pairs.single { it.first.id == "vvG1IZ4fMa1Bq2" }.second
        // The picks keep the server's order.
        assertEquals(listOf("FLR", "101", "201"), mara.picks.map { it.section })
        // The cheapest of the three is section 201 at 64.75.
        val (pick, offer) = cheapestPickAndOffer(mara)!!
        assertEquals("201" to 64.75, pick!!.section to offer!!.totalPrice)
        assertEquals("000000000001", offer.ticketTypeId)
    }
}
