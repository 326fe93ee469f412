/*
 * Declares the MVP view contract for event details: one call supplies a view model first, another
 * renders one.
 */
package com.fentatra.shortlist.event_details.view

import com.hannesdorfmann.mosby.mvp.MvpView
import com.fentatra.shortlist.event_discover.model.EventViewModel

interface EventView : MvpView {
    fun initializeWithViewModel(model: EventViewModel)

    fun renderModel(model: event.EventViewModel)
}
