/*
 * Tests the new-shows job from both ends. Toggling the switch on the launched Discover screen must
 * first leave exactly one periodic request tagged NewShowsJob.TAG, then none. Running such a
 * request directly must post one notification that leaves out shows whose id is stored as seen and
 * that opens DiscoverViewImpl.
 */
package com.fentatra.shortlist.common.job

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.Switch
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import com.evernote.android.job.v21.PlatformJobService
import com.fentatra.shortlist.R
import com.fentatra.shortlist.common.inject.Injector
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.Launcher
import testsupport.StandIn

/**
 * The Discover notifications switch schedules the new-shows job and cancels it; the job, run against
 * the stand-in server, names this week's shows in New York that it has not seen (The Velvet Lanterns' show it has).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2400dp")
class NewShowsJobTest {

    @Test
    fun theSwitchSchedulesTheJobAndCancelsIt() {
        val activity = Launcher.launch().get()
        // A local function, not a value, so each call looks up the switch shown at that moment;
        // single throws unless exactly one shown view carries the id.
        fun switch() = Launcher.all(activity.window.decorView).single { it.id == R.id.notify_switch && it.isShown } as Switch
        Launcher.settle(activity) { "That's all!" in Launcher.texts(activity.window.decorView) }
        switch().performClick()
        Launcher.settle(activity) { switch().isChecked }
        // single() also fails if the click scheduled more than one job.
        val request = JobManager.instance().allJobRequests.single()
        assertEquals(NewShowsJob.TAG, request.tag)
        assertTrue(request.isPeriodic)
        switch().performClick()
        Launcher.settle(activity) { !switch().isChecked }
        assertTrue(JobManager.instance().allJobRequests.isEmpty())
    }

    @Test
    fun theJobNamesTheShowsNotSeenBefore() {
        StandIn.url()
        // Stores one event id as already seen, so the job must leave that show out of its text.
        Injector.component.preference().putString(NewShowsJob.KEY_SEEN, "vvG1IZ4fLk2Aa7")
        // Schedules the job so that JobManager holds exactly one request for the test to run.
        NewShowsJob.setScheduled(true)
        val request = JobManager.instance().allJobRequests.single()
        // Runs the request at once on the test thread through android-job's common proxy, instead
        // of waiting for the platform scheduler to start PlatformJobService.
        JobProxy.Common(Robolectric.setupService(PlatformJobService::class.java), JobCat(javaClass), request.jobId)
                .executeJobRequest(request, null)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(text, "Mara Quill" in text)
        assertFalse(text, "The Velvet Lanterns" in text)
        // shadowOf exposes the Intent the notification's PendingIntent was made from; tapping the
        // notification must open DiscoverViewImpl.
        assertEquals(DiscoverViewImpl::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
