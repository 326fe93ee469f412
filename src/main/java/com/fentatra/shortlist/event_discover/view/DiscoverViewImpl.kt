/*
 * The activity that hosts the Discover screen. In onCreate, injection supplies the presenter, the
 * preferences and Moshi; Mosby then attaches the presenter, which leads to onInitialLoad and the
 * first load. Each state the presenter renders is passed whole to an Epoxy controller. Taps on
 * rows come back through callbacks and go to the presenter; some of them also save a preference,
 * schedule a job or start another app. callbacks is declared before controller, so the controller
 * receives an object that already exists. The city sheet's list writes the choice to the
 * preferences and asks the presenter to load that city.
 */
package com.fentatra.shortlist.event_discover.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ListView

import com.hannesdorfmann.mosby.mvp.MvpActivity
import com.squareup.moshi.Moshi
import com.fentatra.shortlist.R
import com.fentatra.shortlist.common.inject.Injector
import com.fentatra.shortlist.common.job.NewShowsJob
import com.fentatra.shortlist.event_details.view.EventViewImpl
import com.fentatra.shortlist.event_discover.epoxy.DiscoverEpoxyController
import com.fentatra.shortlist.event_discover.model.getCityMap
import com.fentatra.shortlist.event_discover.presenter.DiscoverPresenter

import data.KVPreference

import domain_model.discover.City

import javax.inject.Inject

import search.DiscoverViewModel

/**
 * The launcher screen: this week's shows in the chosen city. The chosen city and the notifications
 * switch are kept in the preferences.
 */
class DiscoverViewImpl : MvpActivity<DiscoverView, DiscoverPresenter>(), DiscoverView {

    /**
     * This returns the injected field, so it only works after Injector.inject has run.
     */
    override fun createPresenter(): DiscoverPresenter {
        return discoverPresenter
    }

    /**
     * Injected fields are filled before super.onCreate, so the presenter exists when Mosby asks
     * for it.
     */
    @Inject lateinit var discoverPresenter: DiscoverPresenter
    @Inject lateinit var preference: KVPreference
    @Inject lateinit var moshi: Moshi

    /**
     * These callbacks are handed to DiscoverEpoxyController, so the header, list, footer and survey
     * reach the presenter.
     */
    val callbacks = object : DiscoverCallbacks {
        override fun onTryAgainClicked() {
            // Reloads the city stored in state, which is the last one requested.
            presenter.onTryAgain()
        }

        override fun onNotificationSwitchToggled() {
            presenter.onNotificationSwitchToggled()
            // This relies on the dispatch above having updated state by the time it returns, so
            // the saved value and the job schedule match the switch's new position.
            preference.putBoolean(KEY_NOTIFICATIONS, presenter.model.state.notificationsEnabled)
            NewShowsJob.setScheduled(presenter.model.state.notificationsEnabled)
        }

        override fun onEnjoymentInteracted(enjoying: Boolean) {
            presenter.onEnjoymentInteracted(enjoying)
        }

        override fun onFeedbackInteracted(giveFeedback: Boolean) {
            presenter.onFeedbackInteracted(giveFeedback)
            // The dispatch always happens; the email opens only when the user says yes.
            if (giveFeedback) sendFeedbackEmail()
        }

        override fun onRatingInteracted(rate: Boolean) {
            presenter.onRatingInteracted(rate)
            if (rate) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }

        override fun onEmailFeedbackClicked() {
            sendFeedbackEmail()
        }

        override fun onCarouselEventClicked(position: Int) {
            // The position indexes the current state's carousel list, so it must come from the
            // carousel the controller rendered for that same state.
            openEvent(presenter.model.state.carouselEventList[position].id)
        }

        override fun onListEventClicked(eventId: String) {
            openEvent(eventId)
        }

        override fun onLocationTextClicked() {
            // citySheet is built in onCreate, before any row can be clicked.
            citySheet.show()
        }

        override fun onGenreClicked(genre: String) {
            presenter.onGenreClicked(genre)
        }
    }

    /**
     * Built before the presenter is attached, because attaching starts the first load and renders it.
     */
    private val controller = DiscoverEpoxyController(callbacks)
    /**
     * Built in setupCitySheet; it is shown and dismissed through the callbacks and hideCitySheet.
     */
    private lateinit var citySheet: BottomSheetDialog

    /**
     * Injection has to run before super.onCreate, where Mosby asks for the presenter and attaches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        // The layout must be set before findViewById can find the recycler view.
        setContentView(R.layout.activity_discover)
        setupCitySheet()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The recycler view shows the controller's adapter, so each setData call in renderState
        // updates what is on screen.
        recyclerView.adapter = controller.adapter
    }

    private fun setupCitySheet() {
        citySheet = BottomSheetDialog(this)
        citySheet.setContentView(R.layout.sheet_city_selection)
        // Built on each onCreate, so the sheet and its adapter live only as long as this activity.
        val adapter = CityAdapter(this, moshi)
        val list = citySheet.findViewById<ListView>(R.id.lv_cities)!!
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            val name = adapter.getItem(position)
            // Each city in the shared map is marked checked only if its name equals the tapped
            // name, so only the tapped city stays checked.
            getCityMap().keys.forEach { adapter.setChecked(it.name, it.name == name) }
            adapter.notifyDataSetChanged()
            // The name is saved before the reload, so onInitialLoad restores this city when the
            // screen opens next.
            preference.putString(KEY_CITY, name)
            // The presenter dispatches the choice, dismisses this sheet through hideCitySheet and
            // loads the city.
            presenter.onCitySelected(City(name))
        }
    }

    /**
     * The city from the preferences, else the city map's first.
     */
    override fun onInitialLoad() {
        val saved = preference.getString(KEY_CITY)
        // A saved name that is not in the map falls back to the first city. For example, a saved
        // "Boston" gives "New York".
        val city = getCityMap().keys.firstOrNull { it.name == saved } ?: getCityMap().keys.first()
        // Every entry is rewritten, so the shared map marks only the chosen city as true.
        getCityMap().keys.forEach { getCityMap()[it] = it == city }
        // The notification flag comes from the preferences, so the switch starts where the user
        // left it.
        presenter.initialize(city, preference.getBoolean(KEY_NOTIFICATIONS))
    }

    override fun renderState(state: DiscoverViewModel) {
        // The controller gets the inner state, not the store itself.
        controller.setData(state.state)
    }

    override fun hideCitySheet() {
        citySheet.dismiss()
    }

    private fun openEvent(eventId: String) {
        // An id that is not in the ranked list gives null, and then no event page opens.
        presenter.eventViewModel(eventId)?.let { startActivity(EventViewImpl.newInstanceIntent(this, it)) }
    }

    private fun sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto link goes to email apps. The address and subject come from
        // string resources.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.discover_feedback_address)))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.discover_feedback_subject))
        startActivity(intent)
    }

    /**
     * The contract DiscoverEpoxyController uses to report taps; callbacks implements it on this
     * activity.
     */
    interface DiscoverCallbacks {
        fun onTryAgainClicked()
        fun onNotificationSwitchToggled()
        fun onEnjoymentInteracted(enjoying: Boolean)
        fun onFeedbackInteracted(giveFeedback: Boolean)
        fun onRatingInteracted(rate: Boolean)
        fun onEmailFeedbackClicked()
        fun onCarouselEventClicked(position: Int)
        fun onListEventClicked(eventId: String)
        fun onLocationTextClicked()
        fun onGenreClicked(genre: String)
    }

    companion object {
        /**
         * Preference keys; renaming one makes any value already saved under the old key
         * unreadable.
         */
        const val KEY_CITY = "discover_city"
        const val KEY_NOTIFICATIONS = "discover_notifications"
    }
}
