/*
 * Launches PlayGround through its full lifecycle, checks that the content root holds a
 * FrameLayout, then runs the activity's injected GetEvents for one city. Every event it returns
 * must have a venue in that city.
 */
package com.fentatra.shortlist

import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import unnamed.getVenue
import use_case.event.GetEvents

/** PlayGround opens with its layout and a GetEvents that reaches the events API. */
@RunWith(RobolectricTestRunner::class)
class PlayGroundTest {

    companion object {
        const val CITY = "Chicago"

        @JvmStatic
        @BeforeClass
        fun server() {
            StandIn.url()
        }
    }

    @Test
    fun opensWithItsLayoutAndInjectedGetEvents() {
        val activity = Robolectric.buildActivity(PlayGround::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(content.getChildAt(0) is FrameLayout)

        // blockingFirst waits for the first emission, so the test fails if the request errors
        // instead of returning events.
        val events = activity.getEvents.execute(GetEvents.Request(mapOf("city" to CITY))).blockingFirst().events
        assertTrue(events.isNotEmpty())
        events.forEach { assertEquals(CITY, it.getVenue()?.city?.name) }
    }
}
