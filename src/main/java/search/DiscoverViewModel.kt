/*
 * Holds the Discover screen's state in a redux store whose reducer combines two parts. One part
 * builds each new State; the other only reports some actions to the tracker and passes the state
 * on unchanged. A load runs as LoadStarted, then LoadSuccess or LoadError. LoadSuccess rebuilds
 * the genre map from the new events, so genres chosen earlier are cleared. State computes its
 * carousel and filtered lists from its own fields when it is built. A logger middleware writes the
 * names in each diff it receives.
 */
package search

import analytics.Tracker
import analytics.TrackerBundle

import domain_model.discover.City
import domain_model.discover.Event
import domain_model.meta_ranking.RankContainer

import java.util.logging.Level

import redux.applyMiddleware
import redux.combineReducers
import redux.createStore
import redux.api.Reducer
import redux.api.Store
import redux.logger.Logger
import redux.logger.createLoggerMiddleware

import unnamed.StoreModel

/**
 * The Discover screen's store: this week's events of the chosen city, their popularity ranking, the
 * genre filter, the notifications switch and the in-app survey.
 */
class DiscoverViewModel(val tracker: Tracker) : StoreModel<DiscoverViewModel.State>() {
    override fun createStore(): Store<State> {
        // analyticsReducer only calls the tracker, so all state changes come from reducer().
        return createStore(
                combineReducers(reducer(), analyticsReducer()),
                State(),
                applyMiddleware(
                        createLoggerMiddleware(
                                Logger {
                                    // Only the names of the diff's entries are logged, at INFO,
                                    // through an anonymous JDK logger. When the diff is null the
                                    // line reads "diff - null".
                                    java.util.logging.Logger.getAnonymousLogger().log(Level.INFO, "diff - ${it.diff?.map { change -> change.name }}")
                                }, whiteList = true
                        )
                )
        )
    }

    private fun reducer(): Reducer<State> {
        // CitySelected falls to else here, so choosing a city changes no state until a LoadStarted
        // carries that city. LoadStarted clears an earlier error, so a retry leaves the error
        // state. LoadSuccess keeps city and progressString as they are.
        return Reducer { state, action ->
            when (action) {
                is Action.Initialize -> state.copy(notificationsEnabled = action.notificationsEnabled)
                is Action.LoadStarted -> state.copy(city = action.city, isLoading = true,
                        progressString = action.progressString, isInErrorState = false)
                is Action.LoadSuccess -> state.copy(isLoading = false, eventList = action.events,
                        rankedList = action.ranked, genreMap = genreMap(action.events))
                is Action.LoadError -> state.copy(isLoading = false, isInErrorState = true)
                is Action.GenreChosen -> state.copy(genreMap = state.genreMap + (action.genre to action.selected))
                is Action.NotificationsToggled -> state.copy(notificationsEnabled = action.enabled)
                is Action.EnjoymentInteracted -> state.copy(hasInteractedWithEnjoyment = true, enjoymentValue = action.enjoying)
                is Action.FeedbackInteracted -> state.copy(hasInteractedWithFeedback = true)
                is Action.RatingInteracted -> state.copy(hasInteractedWithRating = true)
                else -> state
            }
        }
    }

    /**
     * Every genre of the events, in name order, none chosen.
     */
    private fun genreMap(events: List<Event>): Map<String, Boolean> {
        // Events without a genre give "" and are dropped. associateWith keeps one key per genre,
        // in sorted order. For example, events of Rock, Pop and Rock give {Pop=false, Rock=false}.
        return events.map { genre(it) }.filter { it.isNotEmpty() }.sorted().associateWith { false }
    }

    /**
     * Every branch returns the state unchanged; the only effect is the tracker call.
     */
    private fun analyticsReducer(): Reducer<State> {
        // This when is a statement with no else, so actions it does not list, such as LoadStarted
        // or LoadSuccess, pass with no tracker call.
        return Reducer { state, action ->
            when (action) {
                is Action.CitySelected -> tracker.trackEvent(TrackerBundle(Tracker.Action.LOCATION_SELECTED,
                        "location", "selection", action.city.name, action.city.name))
                is Action.GenreChosen -> tracker.trackEvent(TrackerBundle(
                        if (action.selected) Tracker.Action.GENRE_SELECTED else Tracker.Action.GENRE_UNSELECTED,
                        "genre", "selection", action.genre, action.genre))
                is Action.NotificationsToggled -> trackAnswer(Tracker.Action.NOTIFICATIONS, "Notifications", action.enabled)
                is Action.EnjoymentInteracted -> trackAnswer(Tracker.Action.QUERY_ENJOYING, "Enjoying Query", action.enjoying)
                is Action.FeedbackInteracted -> trackAnswer(Tracker.Action.QUERY_FEEDBACK, "Feedback Query", action.giveFeedback)
                is Action.RatingInteracted -> trackAnswer(Tracker.Action.QUERY_RATE, "Rate Query", action.rate)
            }
            state
        }
    }

    /**
     * The answer goes as "yes" or "no" into both of the last two bundle arguments. For example,
     * NotificationsToggled(true) tracks NOTIFICATIONS, "Notifications", "selection", "yes", "yes".
     */
    private fun trackAnswer(trackerAction: Tracker.Action, contentType: String, answer: Boolean) {
        val text = if (answer) "yes" else "no"
        tracker.trackEvent(TrackerBundle(trackerAction, contentType, "selection", text, text))
    }


    /**
     * `city` is never null, because the header shows it in every state. The carousel holds the
     * events by popularity, the list the events in date order, narrowed to the chosen genres when
     * any is chosen.
     */
    data class State(
            val city: City = City(""),
            val isLoading: Boolean = true,
            val progressString: String = "",
            val isInErrorState: Boolean = false,
            val eventList: List<Event> = emptyList(),
            val rankedList: List<RankContainer> = emptyList(),
            val genreMap: Map<String, Boolean> = emptyMap(),
            val notificationsEnabled: Boolean = false,
            val hasInteractedWithEnjoyment: Boolean = false,
            val enjoymentValue: Boolean = false,
            val hasInteractedWithFeedback: Boolean = false,
            val hasInteractedWithRating: Boolean = false
    ) {
        /**
         * This is computed in the constructor, so it follows rankedList's order and is rebuilt on
         * every copy, not on every read.
         */
        val carouselEventList: List<Event> = rankedList.map { it.event }

        /**
         * Only entries set to true count. With {Pop=false, Rock=true} only Rock events stay. With
         * none true, or an empty map, the whole eventList is kept. Events without a genre never
         * match a chosen genre.
         */
        val genreFilteredEventList: List<Event> = genreMap.filterValues { it }.keys.let { chosen ->
            if (chosen.isEmpty()) eventList else eventList.filter { genre(it) in chosen }
        }
    }

    /**
     * The private constructor keeps Action itself from being created. Its nested classes are
     * separate types that the reducers match with is.
     */
    abstract class Action private constructor() {
        class Initialize(val notificationsEnabled: Boolean)
        class CitySelected(val city: City)
        class LoadStarted(val city: City, val progressString: String)
        class LoadSuccess(val events: List<Event>, val ranked: List<RankContainer>)
        class LoadError()
        class GenreChosen(val genre: String, val selected: Boolean)
        class NotificationsToggled(val enabled: Boolean)
        class EnjoymentInteracted(val enjoying: Boolean)
        class FeedbackInteracted(val giveFeedback: Boolean)
        class RatingInteracted(val rate: Boolean)
    }

    /**
     * genre sits in the companion so that the nested State, which has no outer instance, can call
     * it, as genreMap does.
     */
    companion object {
        /**
         * An event's genre: that of its first classification, or "" when it has none.
         */
        fun genre(event: Event): String = event.classifications.firstOrNull()?.genre?.name ?: ""
    }
}
