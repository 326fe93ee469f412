/*
 * Under Robolectric, drives `EventViewModel` with a real `FirebaseTracker` and reads the analytics
 * events back from the log tag "FA". It also checks the `State` text helpers directly, including
 * `time()`. For `time()`, Joda's clock is fixed through `DateTimeUtils`, and the `@After` method
 * puts it back. One test also swaps the default time zone and restores it in a `finally` block.
 * Everything is built from one mapped event with a single venue, genre "Pop", a UTC start and a
 * redirect URL.
 */
package event

import com.fentatra.shortlist.analytics.FirebaseTracker
import com.fentatra.shortlist.mapper.toDomain
import com.fentatra.shortlist.models.Area
import com.fentatra.shortlist.models.City
import com.fentatra.shortlist.models.Classification
import com.fentatra.shortlist.models.Dates
import com.fentatra.shortlist.models.Embedded
import com.fentatra.shortlist.models.Event
import com.fentatra.shortlist.models.Genre
import com.fentatra.shortlist.models.Start
import com.fentatra.shortlist.models.State
import com.fentatra.shortlist.models.Venue
import com.google.firebase.analytics.FirebaseAnalytics
import domain_model.meta_ranking.AttractionInfo
import domain_model.top_picks.Offer
import domain_model.top_picks.Pick
import event.EventViewModel.Action
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EventViewModelTest {
    /**
     * The URL carries an encoded address in its `u` parameter; `externalUrlForDisplay` at 285
     * shows that inner host. The venue's city and state code give the "New York, NY " location
     * expected at 231.
     */
    private val event = Event(id = "E1", name = "Mara Quill", locale = "en-us", url = "https://x.example/e?u=http%3A%2F%2Fwww.tickets.example%2Fevent%2FE1",
        classifications = listOf(Classification(genre = Genre(name = "Pop"))),
        dates = Dates(start = Start(dateTime = "2026-01-31T20:00:00Z"), timezone = "UTC"),
        _embedded = Embedded(venues = mutableListOf(Venue(id = "V1", name = "Harbor Hall", city = City("New York"), state = State(stateCode = "NY"))))
    ).toDomain()
    /**
     * The pick's offer id "O1" matches `offer` below.
     */
    private val pick = Pick(quality = 0.8, section = "101", row = "B", descriptions = listOf("Lower Level"), offers = listOf("O1"))
    private val offer = Offer("O1", "000000000001", "USD", 64.75)
    private val model = EventViewModel(FirebaseTracker(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())))

    /**
     * Without this reset, a clock fixed by one time test would stay frozen for the tests that run
     * after it in the same JVM.
     */
    @After
    fun resetClock() = DateTimeUtils.setCurrentMillisSystem()

    /**
     * The assertions match log messages that begin "Logging event:" followed by the analytics
     * event name and its parameters.
     */
    private fun loggedEvents() = ShadowLog.getLogsForTag("FA").map { it.msg }

    @Test
    fun theStoreReducesThePagesActionsAndTracksThem() {
        // The initialization gets no inventory and a 3.0 value.
        model.dispatch(Action.InitializingAction(null, null, event, emptyList(), 3.0))
        model.dispatch(Action.FetchInventory())
        // Two available gives `twoTicketsAvailable` but not `oneTicketAvailable`, as 227 expects.
        model.dispatch(Action.QuantityAvailable(2))
        // The success ends the loading that `FetchInventory` started.
        model.dispatch(Action.InventoryFetchSuccess(HashMap()))
        model.dispatch(Action.QuantityChosen(2))
        // Section and row come from the pick, and the top pick becomes available.
        model.dispatch(Action.SeatTypeChange(offer, pick))
        model.dispatch(Action.CheckoutSuccess("Mara Quill", 129.5, 2))
        // The failure code is logged as a select_content event with fixed content_type and item_id
        // texts; the checked state is unaffected.
        model.dispatch(Action.CheckoutFailure(1990))

        val state = model.state
        // The view_item check below expects the checkout value 129.5, the event id and a location
        // with a trailing space.
        assertEquals(listOf(false, false, true, true), listOf(state.isLoading, state.oneTicketAvailable, state.twoTicketsAvailable, state.isTopPickAvailable()))
        assertEquals(Triple(2, "2", "Harbor Hall"), Triple(state.selectedQuantity, state.quantityString, state.venueName()))
        assertEquals("101" to "B", state.section to state.row)
        val logged = loggedEvents()
        assertTrue(logged.any { it.startsWith("Logging event: view_item") && "value=129.5" in it && "item_location_id=New York, NY " in it && "item_id=E1" in it })
        assertTrue(logged.any { it.startsWith("Logging event: ecommerce_purchase") && "origin=Mara Quill" in it && "value=129.5" in it })
        assertTrue(logged.any { it.startsWith("Logging event: select_content") && "content_type=Checkout Failure" in it && "item_id=Purchase Failure" in it })
    }

    @Test
    fun anErrorAndAnEventWithoutClassificationLeaveTheStoreWorking() {
        // An event without classifications still initializes, and view_item is still logged (243).
        model.dispatch(Action.InitializingAction(null, null, event.copy(classifications = emptyList()), emptyList(), 0.0))
        // The error ends loading and sets `didErrorOccur`.
        model.dispatch(Action.InventoryFetchError())
        model.dispatch(Action.SeatTypeChange(offer, pick))

        // Here the seat change after an error leaves the top pick unavailable.
        assertEquals(listOf(false, true, false), listOf(model.state.isLoading, model.state.didErrorOccur, model.state.isTopPickAvailable()))
        assertTrue(loggedEvents().any { it.startsWith("Logging event: view_item") })
    }

    @Test
    fun timeSaysTodayAndTomorrowByTheDateAcrossMonthsElseTheWeekday() {
        // Fixes Joda's clock at `now`, read in UTC, and asks `time()` for an event copy that
        // starts at `eventTime`.
        fun timeAt(now: String, eventTime: String): String {
            DateTimeUtils.setCurrentMillisFixed(DateTime(now, DateTimeZone.UTC).millis)
            val dates = event.dates.copy(start = event.dates.start.copy(dateTime = eventTime))
            return EventViewModel.State(event = event.copy(dates = dates)).time()
        }
        // Printed in UTC to match the event's "UTC" zone.
        val hour = org.joda.time.format.DateTimeFormat.forPattern("h:mm a")

        // Now is noon on a month's last day and the event is 13:00 the next day, so the output is
        // "Tomorrow 1:00 PM" across the month boundary.
        assertEquals("Tomorrow " + hour.print(DateTime("2026-02-01T13:00:00Z", DateTimeZone.UTC)), timeAt("2026-01-31T12:00:00", "2026-02-01T13:00:00Z"))
        // The event falls on the same day of the following month; since the day is not today, the
        // output is the weekday name, a comma and the hour.
        assertEquals("Thursday, " + hour.print(DateTime("2026-03-05T12:00:00Z", DateTimeZone.UTC)), timeAt("2026-02-05T12:00:00", "2026-03-05T12:00:00Z"))
        // With an empty start the test expects "Today" and the fixed clock's hour.
        assertEquals("Today " + hour.print(DateTime("2026-02-05T11:00:00Z", DateTimeZone.UTC)), timeAt("2026-02-05T11:00:00Z", ""))
    }

    @Test
    fun timeTakesTodayInTheEventsZoneNotTheDevices() {
        val device = DateTimeZone.getDefault()
        DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"))
        try {
            // 9:30 PM in Los Angeles, already the next day in New York
            DateTimeUtils.setCurrentMillisFixed(DateTime("2026-02-06T05:30:00Z").millis)
            // The event starts 30 minutes after the fixed now, which is 10:00 PM in its own zone
            // on that zone's current day.
            val dates = event.dates.copy(start = event.dates.start.copy(dateTime = "2026-02-06T06:00:00Z"), timezone = "America/Los_Angeles")
            val hour = org.joda.time.format.DateTimeFormat.forPattern("h:mm a")

            // "Today" here shows that the day is compared in the event's zone; in the device's
            // zone it would already be the following day.
            assertEquals("Today " + hour.print(DateTime("2026-02-05T22:00:00", DateTimeZone.forID("America/Los_Angeles"))),
                EventViewModel.State(event = event.copy(dates = dates)).time())
        } finally {
            DateTimeZone.setDefault(device)
        }
    }

    @Test
    fun textHelpersDescribeThePickPriceSiteAndRating() {
        val state = EventViewModel.State(event = event, pick = pick, offer = offer)
        // A general-admission pick with no row or descriptions but with an area.
        val ga = state.copy(pick = pick.copy(section = "GA", row = null, descriptions = null, area = Area(1, "Floor", "General Admission")))

        // With both fields present the format is "Sec <section>, Row <row>".
        assertEquals("Sec 101, Row B", state.seatSelection())
        // `seatType` takes the area's description, and `seatSelection` without a row gives only
        // the section.
        assertEquals("General Admission" to "GA", ga.seatType() to ga.seatSelection())
        // Only the total price and the " ea" suffix are checked; the currency prefix is not.
        assertTrue(state.price().endsWith("64.75 ea"))
        assertEquals("Buy on tickets.example", state.externalUrlForDisplay())
        // An unknown attraction gives a count of "0.0".
        assertEquals("0.0", state.bazaarReviewCount("A1"))
        state.attractionMap["A1"] = AttractionInfo("A1", bazaarRating = 4.5, bazaarReviews = 12.0)
        // The rating comes back as a Float, and the review count as the Double's text.
        assertEquals(4.5f to "12.0", state.bazaarRating("A1") to state.bazaarReviewCount("A1"))
        // A state built directly with a pick and an offer still reports no top pick.
        assertFalse(state.isTopPickAvailable())
    }
}
