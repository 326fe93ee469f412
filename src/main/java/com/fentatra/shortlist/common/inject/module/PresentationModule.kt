package com.fentatra.shortlist.common.inject.module

import analytics.Tracker

import android.content.Context

import com.fentatra.shortlist.analytics.FirebaseTracker
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides

import event.EventViewModel

@Module
class PresentationModule {

    /**
     * Unscoped, like the store below: FirebaseTracker drops the first quantity event of each
     * instance (the page's automatic choice), so each page needs its own.
     */
    @Provides
    fun providesTracker(context: Context): Tracker {
        return FirebaseTracker(FirebaseAnalytics.getInstance(context))
    }

    /** Unscoped: each event page gets its own store, so no state carries over to the next one. */
    @Provides
    fun providesEventViewModel(tracker: Tracker): EventViewModel {
        return EventViewModel(tracker)
    }
}
