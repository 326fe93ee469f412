package com.fentatra.shortlist.common.inject.module

import analytics.Tracker

import android.content.Context

import com.fentatra.shortlist.analytics.FirebaseTracker
import com.fentatra.shortlist.event_details.presenter.EventPresenter
import com.google.firebase.analytics.FirebaseAnalytics

import data.attraction.AttractionDiskDataSource

import dagger.Module
import dagger.Provides

import event.EventViewModel

import javax.inject.Singleton

import search.DiscoverViewModel

import use_case.meta.GetKatana
import use_case.meta.GetWikipedia
import use_case.pick.GetPicks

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

    /** EventPresenter has no @Inject constructor; each event page gets its own, with its own store. */
    @Provides
    fun providesEventPresenter(model: EventViewModel, katana: GetKatana, wikipedia: GetWikipedia, picks: GetPicks,
                               firebase: AttractionDiskDataSource): EventPresenter {
        return EventPresenter(model, katana, wikipedia, picks, firebase)
    }

    /** One for the app: the Discover screen's answers and choices outlive its activity. */
    @Singleton
    @Provides
    fun providesDiscoverViewModel(tracker: Tracker): DiscoverViewModel {
        return DiscoverViewModel(tracker)
    }
}
