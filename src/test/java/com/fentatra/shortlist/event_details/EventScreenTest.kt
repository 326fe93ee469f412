/*
 * Drives the event details screen (EventViewImpl) under Robolectric and checks what it shows,
 * starts and logs. Each test either clicks an event's row on the Discover screen and starts the
 * details activity from the recorded intent (open), or builds that intent itself with
 * newInstanceIntent (start). Every interaction goes through tap, which clicks and then calls
 * Launcher.settle with a ready condition, so assertions read views only after the loads they
 * trigger have finished. The tests share the lateinit activity set by start, the "FA" log tag read
 * by analytics and cleared before the steps being checked, and the NativeCheckout singleton, whose
 * params show what the buy button handed to the checkout.
 */
package com.fentatra.shortlist.event_details

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.fentatra.checkout_ui.CheckoutRun
import com.fentatra.checkout_ui.DELIVERY
import com.fentatra.checkout_ui.SUCCESS
import com.fentatra.checkout_ui.SUMMARY
import com.fentatra.checkout_ui.chooseDelivery
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.fillPayment
import com.fentatra.checkout_ui.view.CheckoutActivity
import com.fentatra.shortlist.BuildConfig
import com.fentatra.shortlist.R
import com.fentatra.shortlist.data.retrofit.EventRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.service.EventService
import com.fentatra.shortlist.event_details.view.EventViewImpl
import com.fentatra.shortlist.event_discover.model.EventViewModel
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import testsupport.Launcher
import testsupport.Services

/**
 * The Event details screen as the app opens it from the Discover screen, against the stand-in server:
 * Kilo Verse with Neon Orchard (a GA pit and a block in section 108), Benny Sparks (three orchestra seats, one
 * in the mezzanine) and Mara Quill (sections 201, 101 and a VIP floor, sold by the partner API). The screen
 * is tall, so every card is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2400dp")
class EventScreenTest {
    /**
     * Assigned only by start, so calling any helper before open or start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: EventViewImpl

    private fun root() = activity.window.decorView
    private fun texts() = Launcher.texts(root())
    /**
     * Only visible views count, so views inside a collapsed card or a hidden section are skipped;
     * single() in pick therefore fails if a field is visible zero times or more than once.
     */
    private fun shown(id: Int) = Launcher.all(root()).filter { it.id == id && it.isShown }
    /** The chosen pick as the inventory shows it: quantity, quality, seat type, location and price. */
    private fun pick() = listOf(R.id.tvQuantity, R.id.tvQuality, R.id.tvSeatType, R.id.tvSeatLocation, R.id.tvPrice)
            .map { (shown(it).single() as TextView).text.toString() }
    /**
     * Keeps only the text after "Logging event: ", so each entry begins with the event name, and
     * tests take the text before the first comma to get it.
     */
    private fun analytics() = ShadowLog.getLogsForTag("FA").map { it.msg.substringAfter("Logging event: ") }

    /** A number of tickets has been chosen and its pick is shown. */
    private fun chosen() = shown(R.id.tvQuantity).any { (it as TextView).text.isNotEmpty() }

    /** Opens the event of [artist] from the Discover screen's list and waits until the page is [ready]. */
    private fun open(artist: String, ready: () -> Boolean = ::chosen) {
        // The launched activity is the Discover screen; its list must load before the row can be
        // found.
        val discover = Launcher.launch().get()
        // Declared as a function so the lookup runs again on each settle poll, finding the row
        // once the list has bound it; the exact text match keeps "Kilo Verse" from matching "Kilo
        // Verse with Neon Orchard".
        fun row() = Launcher.all(discover.window.decorView).firstOrNull { it.id == R.id.list_event_name && (it as TextView).text == artist }
        Launcher.settle(discover) { row() != null }
        // Clears the Discover screen's logs so analytics only sees what the details screen logs
        // after the click.
        ShadowLog.clear()
        (row()!!.parent as View).performClick()
        // The click only records the intent on the Discover shadow; the details activity is built
        // from that intent here.
        start(shadowOf(discover).nextStartedActivity, ready)
    }

    private fun start(intent: Intent, ready: () -> Boolean) {
        // setup() takes the activity through create, start and resume, so the screen is laid out
        // before settle polls it.
        activity = Robolectric.buildActivity(EventViewImpl::class.java, intent).setup().get()
        Launcher.settle(activity, ready)
    }

    /**
     * With the default condition, settle still runs once, letting work posted by the click finish.
     */
    private fun tap(view: View, until: () -> Boolean = { true }) {
        view.performClick()
        Launcher.settle(activity, until)
    }

    private fun tap(text: String, until: () -> Boolean = { true }) = tap(Launcher.find(root(), text), until)

    /**
     * No visibility filter here, so the card of a collapsed artist is still found; first() throws
     * if no card carries exactly that name.
     */
    private fun card(name: String) = Launcher.all(root()).first { it.id == R.id.tvEpoxyEventAttraction && (it as TextView).text == name }.parent as ViewGroup

    /**
     * The default request intent targets CheckoutActivity, so the result is delivered as the
     * answer to the checkout that the buy button started.
     */
    private fun result(code: Int, data: Intent? = null, request: Intent = Intent(activity, CheckoutActivity::class.java)) {
        shadowOf(activity).receiveResult(request, code, data)
        Launcher.settle(activity) { true }
    }

    @Test
    fun headerImageTopPicksAndTheSheetsChangeThePick() {
        open("Kilo Verse with Neon Orchard")
        // The artist image loads asynchronously; the test waits until the view holds a
        // BitmapDrawable before reading the header.
        Launcher.settle(activity) { activity.findViewById<ImageView>(R.id.iv_artist)!!.drawable is BitmapDrawable }
        val page = texts()
        assertEquals(listOf("Kilo Verse", "with Neon Orchard"), page.take(2))
        // Only the venue-and-city prefix and the time suffix are fixed; the date in between is not
        // checked. page[2] is the failure message, so a mismatch prints the actual text.
        assertTrue(page[2], page[2].startsWith("Harbor Hall \nNew York, New York\n") && page[2].endsWith(" 8:00 PM"))
        // two tickets are chosen, at the lowest price: the GA pit, without a seat map
        assertEquals(listOf("2 Tickets", "Lowest Priced", "General Admission Pit", "GA"), pick().take(4))
        // Only the ending is checked; the text before the amount is not fixed by the test.
        assertTrue(pick()[4], pick()[4].endsWith("93.50 ea"))
        assertTrue(shown(R.id.ivSeatMap).isEmpty())

        tap("Lowest Priced") { activity.qualityDialog.isShowing }
        tap(activity.btn_best) { "Lower Level End Stage" in texts() }
        assertEquals(listOf("2 Tickets", "Best Quality", "Lower Level End Stage", "Sec 108, Row 3"), pick().take(4))
        assertTrue(pick()[4].endsWith("208.00 ea"))
        assertEquals(1, shown(R.id.ivSeatMap).size)

        tap("2 Tickets") { activity.quantityDialog.isShowing }
        // All four quantity buttons are enabled, because this event has a pick for one to four
        // tickets.
        assertTrue(listOf(activity.btn1, activity.btn2, activity.btn3, activity.btn4).all { it.isEnabled })
        assertTrue(activity.btn2.isSelected)
        tap(activity.btn4) { "4 Tickets" in texts() }
        assertEquals(listOf("4 Tickets", "Best Quality", "Lower Level End Stage", "Sec 108, Row 3"), pick().take(4))
        assertTrue(activity.btn4.isSelected && !activity.btn2.isSelected)
    }

    @Test
    fun eachQuantityHasItsOwnPicksAndOneWithoutAnyCannotBeChosen() {
        // three seats in the orchestra, one in the mezzanine
        open("Benny Sparks")
        // Only three seats can be sold together, so there is no pick for four tickets and btn4 is
        // disabled.
        assertEquals(listOf(true, true, true, false), listOf(activity.btn1, activity.btn2, activity.btn3, activity.btn4).map { it.isEnabled })
        assertEquals(listOf("2 Tickets", "Lowest Priced", "Orchestra Center", "Sec ORCH, Row D"), pick().take(4))
        tap("2 Tickets") { activity.quantityDialog.isShowing }
        tap(activity.btn1) { "1 Ticket" in texts() }
        assertEquals(listOf("1 Ticket", "Lowest Priced", "Mezzanine", "Sec MEZZ, Row B"), pick().take(4))
        tap("Lowest Priced") { activity.qualityDialog.isShowing }
        tap(activity.btn_best) { "Orchestra Center" in texts() }
        assertTrue(pick()[4].endsWith("53.00 ea"))
    }

    @Test
    fun withoutPicksOrWhenTheyFailTheButtonBuysOnTheEventsSite() {
        // The event list is fetched straight from the data source, blocking on its first emission,
        // so tests can build view models for chosen events without the Discover screen.
        val events = EventRetrofitDataSource(Services.create(EventService::class.java) { BuildConfig.EVENTS_BASE_URL })
                .getEvents(mapOf("city" to "New York", "size" to "20")).blockingFirst().embedded.events
        // the jazz night has no seats left
        val jazz = events.single { it.id == "vvG1IZ4fRt7Eu8" }
        // Waits for the fallback button label, which is shown when the event has no picks.
        start(EventViewImpl.newInstanceIntent(RuntimeEnvironment.getApplication(), EventViewModel(null, null, jazz, emptyList()))) { "Buy on livenation.com" in texts() }
        // With no pick, the native buy button is not shown at all.
        assertTrue(shown(R.id.btn_buy_tickets).isEmpty())
        tap("Buy on livenation.com")
        val site = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        // The fallback opens the event's page with ACTION_VIEW; the URL carries the event id and
        // three utm parameters.
        assertEquals("https://concerts.livenation.example/event/vvG1IZ4fRt7Eu8?utm_source=shortlistandroid&utm_medium=shortlistandroid&utm_campaign=shortlistandroid", site.dataString)

        // the top-picks host knows no such event
        val unknown = events.first().copy(id = "vvG1IZ4fGone00")
        // When the top-picks lookup fails, the fallback shows a different label, and the native
        // button again stays hidden.
        start(EventViewImpl.newInstanceIntent(RuntimeEnvironment.getApplication(), EventViewModel(null, null, unknown, emptyList()))) { "Buy on tickets.example" in texts() }
        assertTrue(shown(R.id.btn_buy_tickets).isEmpty())
    }

    @Test
    fun anEventWithoutVenueShowsNoNullInItsHeaderCheckoutOrAnalytics() {
        val events = EventRetrofitDataSource(Services.create(EventService::class.java) { BuildConfig.EVENTS_BASE_URL })
                .getEvents(mapOf("city" to "New York", "size" to "20")).blockingFirst().embedded.events
        // Only the venue list is emptied; every other field of the event is kept.
        val benny = events.first { it.name == "Benny Sparks" }.let { it.copy(_embedded = it._embedded.copy(venues = emptyList())) }
        ShadowLog.clear()
        start(EventViewImpl.newInstanceIntent(RuntimeEnvironment.getApplication(), EventViewModel(null, null, benny, emptyList())), ::chosen)
        val whereWhen = (shown(R.id.tvEpoxyEventWhereWhen).single() as TextView).text.toString()
        // Guards against a missing venue being concatenated as the literal text "null".
        assertFalse(whereWhen, "null" in whereWhen)
        tap(activity.findViewById<View>(R.id.btn_buy_tickets)!!)
        val subText = NativeCheckout.getInstance().params.eventSubText
        // eventSubText is what the buy button passed to the checkout; it must be non-empty and
        // contain no "null".
        assertTrue(subText, subText.isNotEmpty() && "null" !in subText)
        val views = analytics().filter { it.startsWith("view_item") }
        // Requiring at least one view_item keeps the check from passing on an empty log.
        assertTrue(views.toString(), views.isNotEmpty() && views.none { "item_location_id=null" in it })
    }

    @Test
    fun cardsShowEachArtistsInfoOpenTheirLinksAndExpandAndCollapse() {
        open("Kilo Verse with Neon Orchard") { "kiloverse.example" in texts() }
        val description = "Kilo Verse is a rapper and producer whose records mix boom-bap drums with orchestral samples. His third album debuted at the top of the charts."
        Launcher.settle(activity) { description in texts() && "2210" in texts() }
        val headliner = card("Kilo Verse")
        // The rating is a float, so it is compared with a 0.01 tolerance.
        assertEquals(4.3f, headliner.findViewById<RatingBar>(R.id.ratingBar)!!.rating, 0.01f)
        assertFalse(headliner.findViewById<View>(R.id.btnFacebook)!!.isShown)
        // Each tap records one started intent, and the map reads it right away, so the result
        // follows the button order: web, Spotify, Twitter, Instagram.
        val links = listOf(R.id.btnAttractionWeb, R.id.btnAttractionSpotify, R.id.btnTwitter, R.id.btnInstagram).map {
            tap(headliner.findViewById<View>(it)!!)
            shadowOf(activity).nextStartedActivity.let { intent -> intent.action + " " + intent.dataString }
        }
        assertEquals(listOf("http://kiloverse.example", "https://open.spotify.com/artist/2kVrS9aTq4mD1pLw",
                "https://twitter.com/kiloverse", "https://www.instagram.com/kiloverse").map { Intent.ACTION_VIEW + " " + it }, links)

        // the other artist's card starts collapsed; its chevron opens it, the headliner's closes it
        val other = card("Neon Orchard")
        // isShown is false when any ancestor is hidden, so this reflects whether the card is
        // collapsed.
        fun View.shows(id: Int) = findViewById<View>(id)!!.isShown
        assertFalse(other.shows(R.id.btnAttractionSpotify))
        tap(other.findViewById<View>(R.id.ivChevron)!!) { other.shows(R.id.btnAttractionSpotify) }
        assertTrue(other.shows(R.id.btnFacebook) && other.shows(R.id.btnTwitter))
        // Once expanded, the second artist's card has social links but no rating, no website link
        // and no no-info text.
        assertFalse(other.shows(R.id.ratingBar) || other.shows(R.id.btnAttractionWeb) || other.shows(R.id.tvNoInfo))
        tap(other.findViewById<View>(R.id.btnFacebook)!!)
        assertEquals("https://www.facebook.com/neonorchard", shadowOf(activity).nextStartedActivity.dataString)
        tap(headliner.findViewById<View>(R.id.ivChevron)!!) { !headliner.shows(R.id.tvEpoxyEventAttractionDescription) }
        assertFalse(headliner.shows(R.id.ratingBar) || headliner.shows(R.id.btnAttractionSpotify))
        assertTrue(other.shows(R.id.btnAttractionSpotify))
    }

    @Test
    fun buyTicketsStartsTheNativeCheckoutWithThePickAndItsResultIsTracked() {
        open("Mara Quill")
        tap("Lowest Priced") { activity.qualityDialog.isShowing }
        tap(activity.btn_best) { "VIP Package Floor" in texts() }
        tap(activity.findViewById<View>(R.id.btn_buy_tickets)!!)
        // The buy button starts CheckoutActivity for a result with request code 1980; results are
        // delivered against that request.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CheckoutActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1980, started.requestCode)
        // The checkout's inputs are read from the NativeCheckout singleton, where the buy button
        // left them.
        val params = NativeCheckout.getInstance().params
        assertEquals(listOf("0B004ED9FC825ACB", "000000000002", "FLR", "A", "USD", "en-us", "Mara Quill", "2 Tickets"),
                listOf(params.tapId, params.ticketTypeId, params.section, params.row, params.currency, params.locale, params.eventHeader, params.ticketHeader))
        // Quantity is passed as a number as well as inside the "2 Tickets" header.
        assertEquals(2, params.quantity)

        ShadowLog.clear()
        result(1995, Intent().putExtra("attractionNameExtra", "Mara Quill").putExtra("ticketQuantityExtra", 2)
                .putExtra("purchasePriceExtra", "755.50"), started.intent)
        result(1985)
        result(1990)
        result(2000)
        // neither a cancelled checkout, a success without its extras nor another request is tracked
        result(0)
        result(1995)
        shadowOf(activity).receiveResult(Intent(activity, EventViewImpl::class.java), 1995, Intent().putExtra("purchasePriceExtra", "1.0"))
        val events = analytics()
        assertEquals(listOf("ecommerce_purchase", "Reservation Failure", "Purchase failure", "User Cancelled"),
                events.map { if ("content_type=Checkout Failure" in it) it.substringAfter("item_name=").substringBefore(",") else it.substringBefore(",") })
        assertTrue(events[0], listOf("value=755.5", "origin=Mara Quill", "currency=USD").all { it in events[0] })

        // twelve taps on the place and time start the test checkout
        val whereWhen = shown(R.id.tvEpoxyEventWhereWhen).single()
        shadowOf(activity).clearNextStartedActivities()
        repeat(11) { whereWhen.performClick() }
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        tap(whereWhen)
        assertEquals(1980, shadowOf(activity).nextStartedActivityForResult.requestCode)
        assertEquals("2000527EE48A9334", NativeCheckout.getInstance().params.tapId)
    }

    @Test
    fun thePickOfAnEventThatOnlyTheCatalogueSellsIsBoughtThroughToTheSuccessPage() {
        // reserved seats, general admission, and reserved seats in Chicago; stubs/data/partner.json names none of them
        for ((city, artist, seats, price, sold) in listOf(
                listOf("New York", "Benny Sparks", "Orchestra, ORCH,  D, 1-2", "45.00 x 2", "section ORCH, row D"),
                listOf("New York", "Dusty Meridian", "General Admission, GA,  GA, 1-2", "39.00 x 2", "section GA, row GA"),
                listOf("Chicago", "Kilo Verse", "Pavilion, 102,  C, 1-2", "159.00 x 2", "section 102, row C"))) {
            // Stores the city that the Discover screen reads on launch; commit() writes
            // synchronously, so open sees the new city.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(DiscoverViewImpl.KEY_CITY, city).commit()
            open(artist)
            tap(activity.findViewById<View>(R.id.btn_buy_tickets)!!)
            // Drives the checkout with the params that the buy button just left in NativeCheckout.
            val run = CheckoutRun(NativeCheckout.getInstance().params)
            run.reserved()
            assertEquals(seats, run.text(R.id.bottom_sheet_reserve, R.id.tv_ticket_sub_text))
            assertTrue(run.text(R.id.bottom_sheet_reserve, R.id.tv_ticket_price_summary).endsWith(price))
            run.chooseDelivery(0)
            run.click(DELIVERY, R.id.tv_next_delivery)
            run.fillPayment()
            run.waitUntil("the summary") { run.page == CheckoutActivity.SUMMARY }
            run.click(SUMMARY, R.id.tv_next_confirm)
            run.waitUntil("the success page") { run.page == CheckoutActivity.SUCCESS }
            run.click(SUCCESS, R.id.tv_eticket_claim_now)
            val order = Request.Builder().url(shadowOf(run.activity).nextStartedActivity.dataString!!).build()
            run.click(SUCCESS, R.id.ll_close)
            // Closing from the success page returns 1995, the code the details screen tracks as a
            // purchase.
            assertEquals(1995, run.resultCode)
            run.close()
            val page = OkHttpClient().newCall(order).execute().use { it.body()!!.string() }
            assertTrue(page, sold in page)
        }
    }

    @Test
    fun theScreensEventsReachTheAnalytics() {
        open("Kilo Verse with Neon Orchard") { chosen() && "kiloverse.example" in texts() }
        tap("2 Tickets") { activity.quantityDialog.isShowing }
        tap(activity.btn3) { "3 Tickets" in texts() }
        tap("Lowest Priced") { activity.qualityDialog.isShowing }
        tap(activity.btn_best) { "Lower Level End Stage" in texts() }
        tap(card("Kilo Verse").findViewById<View>(R.id.btnAttractionSpotify)!!)
        tap(card("Kilo Verse").findViewById<View>(R.id.btnTwitter)!!)
        tap(activity.findViewById<View>(R.id.btn_buy_tickets)!!)

        val events = analytics()
        // The page's initial two-ticket pick logs only view_item; each user choice logs
        // select_content and then a view_item for the new pick.
        assertEquals(listOf("view_item", "select_content", "view_item", "select_content", "view_item", "select_content",
                "select_content", "checkout"), events.map { it.substringBefore(",") })
        // the page's own choice of two tickets is not a user's selection
        for ((event, values) in listOf(
                events[0] to listOf("item_id=vvG1IZ4fPq5Ds6", "item_name=Kilo Verse with Neon Orchard", "item_location_id=New York, NY", "quantity=2", "value=187.0", "currency=USD"),
                events[1] to listOf("content_type=Quantity Selection", "item_id=3"),
                events[2] to listOf("quantity=3", "value=280.5"),
                events[3] to listOf("content_type=Quality Selection", "item_name=best"),
                events[4] to listOf("quantity=3", "value=624.0"),
                events[5] to listOf("content_type=Artist Spotify"),
                events[6] to listOf("content_type=Artist Twitter"),
                events[7] to listOf("item_name=Kilo Verse", "item_id=K8vZ917KqeV", "item_location_id=New York, NY", "value=208.0"))) {
            // Each value is quantity times the per-ticket price: 2 × 93.50 = 187.0 for the initial
            // GA pick, 3 × 93.50 = 280.5 after choosing three, and 3 × 208.00 = 624.0 after best
            // quality. The checkout event's value=208.0 is the single-ticket price.
            for (value in values) assertTrue(event, value in event)
        }
    }
}
