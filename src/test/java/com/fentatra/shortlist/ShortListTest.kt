/*
 * Checks that the application Robolectric builds from the manifest is ShortList, and that it set
 * up Firebase, android-job's JobManager and the generated Dagger component. It then waits for
 * remote config to pick up the server's weights. Last, it checks that Injector fills the injected
 * fields of three activities. The activities are only built, never created, so each field checked
 * comes from Injector.inject and not from the activity's own startup.
 */
package com.fentatra.shortlist

import android.os.Looper
import com.evernote.android.job.JobManager
import com.fentatra.shortlist.common.inject.Injector
import com.fentatra.shortlist.common.inject.component.DaggerShortListComponent
import com.fentatra.shortlist.event_details.view.EventViewImpl
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/** The application from the manifest starts with the real component. */
@RunWith(RobolectricTestRunner::class)
class ShortListTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StandIn.url()
        }
    }

    @Test
    fun startsWithTheRealComponentAndInjectsEachActivityItServes() {
        assertTrue(RuntimeEnvironment.getApplication() is ShortList)
        assertNotNull(FirebaseApp.getInstance())
        JobManager.instance() // throws unless created (with android-job's services in the manifest)
        assertTrue(Injector.component is DaggerShortListComponent)

        // the ranking weights: 10 for picks in the defaults, 20 at the stand-in server
        val config = FirebaseRemoteConfig.getInstance()
        // The fetched values arrive asynchronously. Up to 100 rounds of idling the main looper and
        // sleeping 50 ms, about 5 s in all, give them time to land. If they never do, the
        // assertion below fails with the last value read.
        for (i in 0 until 100) {
            if (config.getDouble("pickScoreWeight") == 20.0) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(20.0, config.getDouble("pickScoreWeight"), 0.0)
        // A delta of 0.0 demands exact equality.
        assertEquals(0.0, config.getDouble("twitterFollowersWeight"), 0.0)

        // buildActivity(...).get() returns the activity without calling onCreate, so nothing but
        // the next line can have set its fields.
        val playGround = Robolectric.buildActivity(PlayGround::class.java).get()
        Injector.inject(playGround)
        assertNotNull(playGround.getEvents)
        val discover = Robolectric.buildActivity(DiscoverViewImpl::class.java).get()
        Injector.inject(discover)
        assertNotNull(discover.discoverPresenter)
        assertNotNull(discover.preference)
        assertNotNull(discover.moshi)
        val event = Robolectric.buildActivity(EventViewImpl::class.java).get()
        Injector.inject(event)
        assertNotNull(event.eventPresenter)
    }
}
