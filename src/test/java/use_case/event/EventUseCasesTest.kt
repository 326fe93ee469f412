/*
 * Runs the event use cases over a real `EventRetrofitDataSource` that `Services.create` points at
 * the local server started by testsupport. The expected names and ids are that server's data. Each
 * test calls `execute` and takes the first emission blocking, then checks the mapped domain
 * objects.
 */
package use_case.event

import com.fentatra.shortlist.BuildConfig
import com.fentatra.shortlist.data.retrofit.EventRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.service.EventService
import domain_model.discover.InventoryStatus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.Services
import unnamed.getAttraction
import unnamed.getVenue

class EventUseCasesTest {
    /**
     * The lambda is evaluated only after `Services.create` has started the server, so the
     * BuildConfig setting resolves to it.
     */
    private val network = EventRetrofitDataSource(Services.create(EventService::class.java) { BuildConfig.EVENTS_BASE_URL })

    /**
     * The query window runs from midnight UTC today to midnight eight days later, sorted ascending
     * by date. The extra pairs are added with `+` on the map, so a repeated key replaces the
     * default.
     */
    private fun week(vararg more: Pair<String, String>): Map<String, String> {
        val today = DateTime(DateTimeZone.UTC).withTimeAtStartOfDay()
        return mapOf("startDateTime" to today.toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
            "endDateTime" to today.plusDays(8).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"), "sort" to "date,asc") + more
    }

    @Test
    fun getEventsGivesThisWeeksEventsOfTheCityByDate() {
        val events = GetEvents(network).execute(GetEvents.Request(week("city" to "New York"))).blockingFirst().events

        assertEquals(listOf("The Velvet Lanterns with Pale Harbor", "Mara Quill", "Benny Sparks",
            "Kilo Verse with Neon Orchard", "Low Tide Collective", "Dusty Meridian"), events.map { it.name })
        assertEquals("New York", events[1].getVenue()!!.city.name)
        assertEquals("K8vZ9175Tr0", events[1].getAttraction()!!.id)
        assertEquals("Pop", events[1].classifications[0].genre.name)
        assertEquals(49.5, events[1].priceRanges[0].min, 0.0)
        assertEquals("0B004ED9FC825ACB", events[1].references.us)
        // The start times are same-format ISO-8601 strings, so comparing them as text checks date
        // order.
        assertTrue(events.zipWithNext().all { (a, b) -> a.dates.start.dateTime <= b.dates.start.dateTime })
    }

    @Test
    fun getEventsFiltersByGenreAndGivesAnEmptyListWhenNothingMatches() {
        val rock = GetEvents(network).execute(GetEvents.Request(week("city" to "New York", "classificationName" to "Rock")))
            .blockingFirst().events
        // Only one event in the window is classified as Rock.
        assertEquals(listOf("vvG1IZ4fLk2Aa7"), rock.map { it.id })

        val none = GetEvents(network).execute(GetEvents.Request(week("city" to "New York", "classificationName" to "Polka")))
            .blockingFirst().events
        // A genre that matches nothing gives an empty list, not an error.
        assertEquals(emptyList<Any>(), none)
    }

    @Test
    fun getInventoryStatusGivesEachEventsStatus() {
        // The ids go in one comma-separated request; the unknown "nope" comes back as UNKNOWN in
        // its place.
        val statuses = GetInventoryStatus(network)
            .execute(GetInventoryStatus.Request("vvG1IZ4fLk2Aa7,vvG1IZ4fNe3Cr4,vvG1IZ4fRt7Eu8,nope")).blockingFirst().statusArray

        assertEquals(listOf(InventoryStatus.TICKETS_AVAILABLE, InventoryStatus.FEW_TICKETS_LEFT,
            InventoryStatus.TICKETS_NOT_AVAILABLE, InventoryStatus.UNKNOWN), statuses.map { it.status })
        assertEquals("vvG1IZ4fNe3Cr4", statuses[1].eventId)
    }

    @Test
    fun getTopSellersGivesTheBestSellersOfTheMarketAtThePosition() {
        // The position is passed as "latitude,longitude" text.
        val artists = GetTopSellers(network).execute(GetTopSellers.Request("34.07,-118.26")).blockingFirst().topSellers

        assertEquals(listOf("Mara Quill", "Neon Orchard"), artists.map { it.artistName })
        assertEquals("vvG1IZ4fWa3Hx4", artists[0].events.single().eventId)
        assertEquals(1159272, artists[0].legacyId)
    }
}
