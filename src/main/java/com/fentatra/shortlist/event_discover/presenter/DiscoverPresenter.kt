/*
 * Loads this week's events for a city, drops sold-out ones, ranks the rest and turns the Discover
 * view's actions into dispatches on the shared DiscoverViewModel store. attachView subscribes to
 * the store, so every dispatch re-renders the view, and then asks the view for its first load; the
 * view answers by calling initialize. A load runs in order: events search, inventory filter,
 * ranking. It ends in a single LoadSuccess or LoadError, dispatched on the main thread. Ranking
 * state lives in the global Ranker, which every load clears before filling it again.
 */
package com.fentatra.shortlist.event_discover.presenter

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.fentatra.shortlist.event_discover.model.EventViewModel
import com.fentatra.shortlist.event_discover.view.DiscoverView
import com.fentatra.shortlist.ranking.Ranker
import domain_model.discover.City
import domain_model.discover.Event
import domain_model.discover.InventoryStatus
import domain_model.meta_ranking.RankContainer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import redux.api.Store
import search.DiscoverViewModel
import search.DiscoverViewModel.Action.*
import timber.log.Timber
import use_case.event.GetEvents
import use_case.event.GetInventoryStatus
import use_case.rank.GetRanks

class DiscoverPresenter(
        val model: DiscoverViewModel,
        val getEvents: GetEvents,
        val getInventoryStatus: GetInventoryStatus,
        val getRanks: GetRanks)
    : MvpBasePresenter<DiscoverView>(), Store.Subscriber {

    /**
     * Set in attachView and dropped in detachView, so a detached view is never rendered.
     */
    private var subscription: Store.Subscription? = null
    /**
     * The single running load; disposed before a new load starts and on detach, so a slower
     * earlier load can never dispatch its result over a newer one.
     */
    private var loading: Disposable? = null

    /**
     * The store calls this after each dispatch; while no view is attached, view is null and
     * nothing is rendered.
     */
    override fun onStateChanged() {
        view?.renderState(model)
    }

    /**
     * Renders every state change from now on, then lets the view start the first load.
     */
    override fun attachView(view: DiscoverView?) {
        // super runs first, so view is already set when the subscription starts rendering.
        super.attachView(view)
        subscription = model.subscribe(this)
        // The view picks the city and calls initialize, which starts the first load.
        view?.onInitialLoad()
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        // Unsubscribing before disposing the load means no state change reaches a view that has
        // gone.
        subscription?.unsubscribe()
        loading?.dispose()
    }

    fun initialize(city: City, notificationsEnabled: Boolean) {
        // Initialize is dispatched before the load, so the notification flag is in state before
        // LoadStarted arrives.
        model.dispatch(Initialize(notificationsEnabled))
        loadEvents(city)
    }

    /**
     * This week's events of the city with tickets left, and their ranking by popularity. A load
     * still running for another city is dropped.
     */
    fun loadEvents(city: City) {
        loading?.dispose()
        // rank reads every container held in Ranker, so clearing it first keeps events of an
        // earlier city out of this ranking.
        Ranker.clearEventState()
        // LoadStarted records the city in state; onTryAgain reloads whatever city is stored there.
        model.dispatch(LoadStarted(city, "Finding this week's shows in ${city.name}"))
        // LoadSuccess pairs the ticket-filtered events with their ranked containers; an error in
        // any step goes to the error callback instead. observeOn keeps dispatch and rendering on
        // the UI thread.
        loading = getEvents.execute(GetEvents.Request(weekQuery(city)))
                .flatMap { withTickets(it.events) }
                .flatMap { events -> rank(events).map { LoadSuccess(events, it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model.dispatch(it) }, {
                    Timber.e(it, "loading the events of %s failed", city.name)
                    // LoadError carries no cause, so the Timber log above is the only record of
                    // why the load failed.
                    model.dispatch(LoadError())
                })
    }

    private fun withTickets(events: List<Event>): Observable<List<Event>> {
        // With no events, no inventory request is sent, because there would be no ids to put in
        // the comma-separated list.
        if (events.isEmpty()) return Observable.just(events)
        // Ids are joined with commas, so events a, b and c become "a,b,c". Only
        // TICKETS_NOT_AVAILABLE removes an event: if a is that status, b has another status and c
        // has none, the result is [b, c].
        return getInventoryStatus.execute(GetInventoryStatus.Request(events.joinToString(",") { it.id }))
                .map { response ->
                    val soldOut = response.statusArray
                            .filter { it.status == InventoryStatus.TICKETS_NOT_AVAILABLE }
                            .map { it.eventId }
                    events.filter { it.id !in soldOut }
                }
    }

    /**
     * The Ranker scores only events it holds before the attraction and venue points arrive.
     */
    private fun rank(events: List<Event>): Observable<List<RankContainer>> {
        // Each event gets an empty container first, so events that get no rank answer are still in
        // the ranked list.
        events.forEach { Ranker.rankContainerMap[it] = RankContainer(it, null, null) }
        // Each container is fed to Ranker as it arrives. toList waits for the ranks stream to
        // complete, and only then is the ranking computed once, over every container in the map.
        return getRanks.execute(GetRanks.Request(events))
                .doOnNext { it.containers.forEach { container -> Ranker.onContainerAvailable(container) } }
                .toList()
                .map { Ranker.getRankedEventList(Ranker.rankContainerMap.values.toList()).toList() }
                .toObservable()
    }

    fun onCitySelected(city: City) {
        // The city goes into state before the reload, so a later retry uses the new city.
        model.dispatch(CitySelected(city))
        view?.hideCitySheet()
        loadEvents(city)
    }

    fun onTryAgain() {
        loadEvents(model.state.city)
    }

    /**
     * A genre chosen again is no longer chosen.
     */
    fun onGenreClicked(genre: String) {
        // A missing or false entry becomes true and a true entry becomes false. For example, if
        // "Rock" is absent, the first click chooses it and the second unchooses it.
        model.dispatch(GenreChosen(genre, model.state.genreMap[genre] != true))
    }

    fun onNotificationSwitchToggled() {
        // The new value is the opposite of the current state. The activity reads the state again
        // after this call to save the flipped value.
        model.dispatch(NotificationsToggled(!model.state.notificationsEnabled))
    }

    fun onEnjoymentInteracted(enjoying: Boolean) {
        model.dispatch(EnjoymentInteracted(enjoying))
    }

    fun onFeedbackInteracted(giveFeedback: Boolean) {
        model.dispatch(FeedbackInteracted(giveFeedback))
    }

    fun onRatingInteracted(rate: Boolean) {
        model.dispatch(RatingInteracted(rate))
    }

    /**
     * The event page's view model of a loaded event, with its ranking points; null for an unknown id.
     */
    fun eventViewModel(eventId: String): EventViewModel? {
        // The lookup searches only the ranked list of the last successful load, so an event from
        // an earlier city is not found.
        val container = model.state.rankedList.firstOrNull { it.event.id == eventId } ?: return null
        // Only the first offer is passed on. The data points are copied into a new ArrayList, so
        // the view model does not share the container's list.
        return EventViewModel(container.pick, container.offer?.firstOrNull(), container.event,
                ArrayList(container.dataPoints), container.rank)
    }

    companion object {
        /**
         * The window starts at the current UTC instant and ends seven days later. The literal 'Z'
         * in the pattern is accurate only because the time is in UTC. Results are sorted by date,
         * earliest first.
         */
        fun weekQuery(city: City): Map<String, String> {
            val format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val now = DateTime(DateTimeZone.UTC)
            return mapOf(
                    "city" to city.name,
                    "startDateTime" to format.print(now),
                    "endDateTime" to format.print(now.plusDays(7)),
                    "sort" to "date,asc")
        }
    }
}
