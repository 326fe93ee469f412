/*
 * Runs in the background under android-job and turns one week of events into at most one
 * notification. onRunJob takes the saved city, or the first key of the city map when the saved
 * value is empty. It loads that city's events through the injected GetEvents use case and compares
 * their ids with the list kept under KEY_SEEN. It then overwrites that list and only afterwards
 * calls notify with the new names. setScheduled starts or stops the daily runs, and TAG serves as
 * job tag, channel id and notification tag.
 */
package com.fentatra.shortlist.common.job

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.fentatra.shortlist.R
import com.fentatra.shortlist.common.inject.Injector
import com.fentatra.shortlist.event_discover.model.getCityMap
import com.fentatra.shortlist.event_discover.presenter.DiscoverPresenter
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl
import domain_model.discover.City
import java.util.concurrent.TimeUnit
import timber.log.Timber
import use_case.event.GetEvents

/**
 * Fetches this week's events of the stored city, as Discover does, and notifies of the shows that
 * the last run did not see.
 */
class NewShowsJob : Job() {

    override fun onRunJob(params: Params): Result {
        val preference = Injector.component.preference()
        val city = preference.getString(DiscoverViewImpl.KEY_CITY).ifEmpty { getCityMap().keys.first().name }
        val events = try {
            // blockingFirst holds the job thread until the first emission, so a failed load or an
            // empty stream arrives here as an exception.
            Injector.component.getEvents().execute(GetEvents.Request(DiscoverPresenter.weekQuery(City(city)))).blockingFirst().events
        } catch (e: Exception) {
            Timber.e(e, "loading the events of %s failed", city)
            // The seen list is not touched on this path, so the shows of a failed run still count
            // as new next time.
            return Result.RESCHEDULE
        }
        // The first run after switching on names the shows the last run did not see: all of them the first time.
        val seen = preference.getString(KEY_SEEN).split(",")
        val new = events.filter { it.id !in seen }
        // The list is replaced, not merged. With seen a,b and events b,c, new is c and the stored
        // list becomes b,c, so a show that drops out and later comes back is named again.
        preference.putString(KEY_SEEN, events.joinToString(",") { it.id })
        if (new.isNotEmpty()) notify(city, new.joinToString(", ") { it.name })
        return Result.SUCCESS
    }

    private fun notify(city: String, names: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(TAG, context.getString(R.string.new_shows_channel),
                    NotificationManager.IMPORTANCE_DEFAULT))
        }
        val open = PendingIntent.getActivity(context, 0, Intent(context, DiscoverViewImpl::class.java), PendingIntent.FLAG_IMMUTABLE)
        // Every run uses the same tag and id 0, so a newer notification replaces the one still
        // shown instead of adding a second.
        manager.notify(TAG, 0, NotificationCompat.Builder(context, TAG)
                .setSmallIcon(R.drawable.ic_new_shows)
                .setContentTitle(context.getString(R.string.new_shows_title, city))
                .setContentText(names)
                .setStyle(NotificationCompat.BigTextStyle().bigText(names))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build())
    }

    companion object {
        const val TAG = "new_shows"
        const val KEY_SEEN = "new_shows_seen"

        /**
         * On: a daily run, in place of one already scheduled. Off: none.
         */
        fun setScheduled(scheduled: Boolean) {
            if (scheduled) JobRequest.Builder(TAG).setPeriodic(TimeUnit.DAYS.toMillis(1)).setUpdateCurrent(true).build().schedule()
            else JobManager.instance().cancelAllForTag(TAG)
        }
    }
}
