/*
 * View contract for a presenter: start the first load, render a DiscoverViewModel state, hide the
 * city sheet.
 */
package com.fentatra.shortlist.event_discover.view

import com.hannesdorfmann.mosby.mvp.MvpView

import search.DiscoverViewModel

interface DiscoverView : MvpView {

    fun onInitialLoad()

    fun renderState(state: DiscoverViewModel)

    fun hideCitySheet()
}
