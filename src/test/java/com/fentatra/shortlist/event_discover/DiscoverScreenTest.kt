/*
 * Drives the Discover activity under Robolectric and checks its rows, loading and error states,
 * city choice, genre filter, notifications switch, survey and event opening. start relaunches the
 * activity through Launcher and waits with settle until a given text is shown; tap clicks and
 * settles the same way. Calling start a second time within a test launches a fresh activity, which
 * shows that a city or switch setting outlives the screen. Intents that the screen starts are read
 * from its shadow, and analytics from the "FA" log tag.
 */
package com.fentatra.shortlist.event_discover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import com.fentatra.shortlist.R
import com.fentatra.shortlist.event_details.view.EventViewImpl
import com.fentatra.shortlist.event_discover.model.EventViewModel
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import standin.StandInServer
import testsupport.Launcher
import testsupport.StandIn

/**
 * The Discover screen as the app starts it, against the stand-in server: this week in New York holds
 * Mara Quill (Pop), Benny Sparks (Comedy), Kilo Verse (Hip-Hop/Rap) and Dusty Meridian (Country); Low
 * Tide Collective has no tickets left. The screen is tall and wide, so every row is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2400dp")
class DiscoverScreenTest {
    private lateinit var activity: Activity

    private fun root() = activity.window.decorView
    private fun texts() = Launcher.texts(root())
    private fun shows(text: String) = text in texts()
    private fun viewsWithId(id: Int) = Launcher.all(root()).filter { it.id == id && it.isShown }
    private fun listRows() = viewsWithId(R.id.list_event_name).map { (it as TextView).text.toString() }
    /**
     * Unlike the details test, the full message is kept, so callers strip "Logging event: "
     * themselves.
     */
    private fun analytics() = ShadowLog.getLogsForTag("FA").map { it.msg }

    /**
     * By default, waits for the text shown at the end of a loaded list; the error test passes the
     * loader text instead.
     */
    private fun start(until: String = "That's all!") {
        activity = Launcher.launch().get()
        Launcher.settle(activity) { shows(until) }
    }

    private fun tap(view: View, until: () -> Boolean) {
        view.performClick()
        Launcher.settle(activity, until)
    }

    private fun tap(text: String, until: () -> Boolean) = tap(Launcher.find(root(), text), until)

    /**
     * Each call removes the intent it returns from the shadow's queue, so calls must follow the
     * order in which the screen started activities.
     */
    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun showsTheWeekOfTheCityRankedWithFilterFooterAndSurvey() {
        start()
        val texts = texts()
        for (text in listOf("Shows this week in", "New York", "Most Popular in New York", "Everything", "All genres",
                        "Comedy", "Country", "Hip-Hop/Rap", "Pop", "Notify me when there are new shows to check out:",
                        "Are you enjoying the Shortlist app?")) {
            assertTrue(text, text in texts)
        }
        val carousel = viewsWithId(R.id.event_artist).map { (it as TextView).text.toString() }
        // The carousel is ranked, and Mara Quill is first.
        assertEquals("Mara Quill", carousel.first())
        assertTrue(listRows().containsAll(listOf("Mara Quill", "Benny Sparks", "Kilo Verse with Neon Orchard", "Dusty Meridian")))
        assertFalse("Low Tide Collective" in texts)
    }

    @Test
    fun showsTheLoaderThenTheErrorAndTryAgainLoads() {
        // The current server address is saved so the finally block can restore it for later tests.
        val server = StandIn.url()
        // A socket bound to a free loopback port that never accepts: the app's request connects
        // but gets no answer, so the loader stays on screen.
        val hanging = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val port = hanging.localPort
        // The shortlist.server property is pointed at the silent port before the launch.
        System.setProperty("shortlist.server", "http://127.0.0.1:$port/")
        try {
            start(until = "Finding this week's shows in New York")
            // Closing the socket makes the pending request fail, which brings up the error and its
            // Try again button.
            hanging.close()
            Launcher.settle(activity) { shows("Try again") }
            // StandInServer.start listens on the same port, so the retry succeeds without changing
            // the property.
            val standIn = StandInServer.start(port)
            try {
                tap("Try again") { shows("That's all!") }
                assertTrue(listRows().contains("Mara Quill"))
            } finally {
                standIn.stop()
            }
        } finally {
            System.setProperty("shortlist.server", server)
        }
    }

    @Test
    fun choosingACityReloadsForItAndIsRemembered() {
        start()
        // Tapping the city name opens the city picker as a dialog, which the shadow reports as the
        // latest dialog.
        tap("New York") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        val cities = sheet.findViewById<ListView>(R.id.lv_cities)!!
        val chicago = (0 until cities.adapter.count).first { cities.adapter.getItem(it) == "Chicago" }
        // The item click is made through the list with a null view, at the index where the adapter
        // holds Chicago.
        cities.performItemClick(null, chicago, chicago.toLong())
        Launcher.settle(activity) { shows("Chicago") && shows("That's all!") }
        assertFalse(sheet.isShowing)
        assertEquals(listOf("The Velvet Lanterns", "Kilo Verse"), listRows())
        // Two events are below the four-event carousel threshold, so Chicago shows no Most Popular
        // section.
        assertFalse(shows("Most Popular in Chicago"))
        assertTrue(analytics().any { it.startsWith("Logging event: location_selected") && "Chicago" in it })

        // After a fresh launch, the screen still shows Chicago, so the choice was stored.
        start()
        assertTrue(shows("Chicago"))
    }

    @Test
    fun tappingAGenreFiltersTheListAndTappingItAgainClearsIt() {
        start()
        val all = listRows()
        // The button is looked up again on each call, because the filter row may be rebuilt after
        // the tap.
        fun pop() = Launcher.all(root()).first { it is Button && it.text == "Pop" }
        tap(pop()) { listRows() == listOf("Mara Quill") && pop().isSelected }
        // The selected genre is shown right after "Everything" in the page text.
        assertEquals("Pop", texts()[texts().indexOf("Everything") + 1])
        tap(pop()) { listRows() == all && !pop().isSelected }
        // Entries that mention a genre inside select_content are excluded, leaving only the
        // genre_selected and genre_unselected events.
        assertEquals(listOf("genre_selected", "genre_unselected"),
                analytics().filter { it.contains("genre_") && !it.contains("select_content") }.map { it.substringAfter("event: ").substringBefore(",") })
    }

    @Test
    fun theNotificationsSwitchChangesAndIsRemembered() {
        start()
        val switch = viewsWithId(R.id.notify_switch).single() as Switch
        assertFalse(switch.isChecked)
        tap(switch) { switch.isChecked }
        start()
        // A fresh launch reads the switch back as checked, so the setting was stored.
        assertTrue((viewsWithId(R.id.notify_switch).single() as Switch).isChecked)
    }

    @Test
    fun enjoyingLeadsToRatingOnThePlayStoreThenToTheEmail() {
        start()
        tap("Yes") { shows("Awesome! How about rating us on the play store?") }
        tap("Ok, Sure!") { shows("E-mail us your feedback") }
        val store = nextStarted()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.fentatra.shortlist", store.dataString)
        tap("E-mail us your feedback") { true }
        val email = nextStarted()
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:feedback@shortlist.example", email.dataString)
        // substringBefore("}") covers content_type being the last entry in the logged bundle,
        // where no comma follows it.
        assertEquals(listOf("Enjoying Query", "Rate Query"), analytics().filter { "select_content" in it && "Query" in it }
                .map { it.substringAfter("content_type=").substringBefore(",").substringBefore("}") })
    }

    @Test
    fun notEnjoyingLeadsToFeedbackByEmail() {
        start()
        tap("Not Really") { shows("Would you mind giving us some feedback?") }
        tap("Ok, Sure!") { shows("E-mail us your feedback") }
        assertEquals(Intent.ACTION_SENDTO, nextStarted().action)
    }

    @Test
    fun tappingAnEventInTheCarouselOrTheListOpensIt() {
        start()
        // The first card_view is the first carousel card; its artist is read before the tap to
        // compare with the model that gets sent.
        val card = viewsWithId(R.id.card_view).first()
        val artist = card.findViewById<TextView>(R.id.event_artist)!!.text.toString()
        tap(card) { true }
        val fromCarousel = nextStarted()
        assertEquals(EventViewImpl::class.java.name, fromCarousel.component!!.className)
        val model = fromCarousel.getSerializableExtra("param2") as EventViewModel
        assertEquals(artist, model.attraction!!.name)
        // Throws NotSerializableException if anything inside the model cannot be serialized.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(model) // as an Intent extra it crosses processes

        // The row's parent view is clicked, because it is the parent that handles the tap.
        tap(viewsWithId(R.id.list_event_name).first { (it as TextView).text == "Dusty Meridian" }.parent as View) { true }
        assertEquals("Dusty Meridian", (nextStarted().getSerializableExtra("param2") as EventViewModel).event.name)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() {
            StandIn.url()
        }
    }
}
