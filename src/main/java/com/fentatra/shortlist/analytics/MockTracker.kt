package com.fentatra.shortlist.analytics

import analytics.Tracker
import analytics.TrackerBundle

/**
 * Do nothing with the Tracker event
 */
class MockTracker : Tracker {
    /**
     * Every event is accepted and discarded, so code that tracks can run without a
     * FirebaseAnalytics instance.
     */
    override fun trackEvent(bundle: TrackerBundle) {
        //Do Nothing
    }
}
