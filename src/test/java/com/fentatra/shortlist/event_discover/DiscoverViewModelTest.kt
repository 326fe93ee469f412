/*
 * Drives the Discover reducer with dispatched actions and checks the resulting state and the
 * bundles it passes to the tracker. JUnit builds a new instance for each test, so `model` and
 * `tracked` start empty every time. The `load` helper dispatches a start and then a success with
 * four events and a two-entry ranking, and most tests begin from that state. The tests cover the
 * genre filter narrowing and widening, an error reset by the next load, and the survey answers
 * that reach the tracker as "yes" or "no".
 */
package com.fentatra.shortlist.event_discover

import analytics.Tracker
import analytics.TrackerBundle
import com.fentatra.shortlist.mapper.toDomain
import com.fentatra.shortlist.models.Classification
import com.fentatra.shortlist.models.Genre
import domain_model.discover.City
import domain_model.discover.Event
import domain_model.meta_ranking.RankContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import search.DiscoverViewModel
import search.DiscoverViewModel.Action.*

/** The Discover store's reducer: loading, the genre filter and the survey, and what reaches the tracker. */
class DiscoverViewModelTest {
    // Bundles are kept in dispatch order, so the tests can check them by index.
    private val tracked = mutableListOf<TrackerBundle>()
    private val model = DiscoverViewModel(object : Tracker {
        override fun trackEvent(bundle: TrackerBundle) {
            tracked.add(bundle)
        }
    })

    private val rock = event("1", "Rock")
    private val jazz = event("2", "Jazz")
    private val rock2 = event("3", "Rock")
    // An event with a blank genre name; the test at 47 expects it to add no key to `genreMap`,
    // though it still appears in the unfiltered list.
    private val noGenre = event("4", "")
    private val all = listOf(rock, jazz, rock2, noGenre)

    private fun load() {
        model.dispatch(LoadStarted(City("Chicago"), "loading"))
        // The ranking lists jazz before rock, so the carousel follows ranking order rather than
        // the order of `all`.
        model.dispatch(LoadSuccess(all, listOf(RankContainer(jazz, null, null), RankContainer(rock, null, null))))
    }

    @Test
    fun aLoadListsEveryEventTheRankingAndTheGenresUnchosen() {
        model.dispatch(LoadStarted(City("Chicago"), "loading"))
        assertTrue(model.state.isLoading)
        assertEquals("Chicago", model.state.city.name)
        // `load` dispatches `LoadStarted` again, so the repeated start before the success changes
        // nothing the test checks.
        load()
        with(model.state) {
            assertFalse(isLoading)
            // "Jazz" comes before "Rock" here even though rock is first in `all`.
            assertEquals(listOf("Jazz", "Rock"), genreMap.keys.toList())
            assertFalse(genreMap.values.any { it })
            assertEquals(all, genreFilteredEventList)
            assertEquals(listOf(jazz, rock), carouselEventList)
        }
    }

    @Test
    fun chosenGenresNarrowTheListAndLettingGoWidensIt() {
        load()
        // Choosing Rock alone keeps only events 1 and 3, in their original order.
        model.dispatch(GenreChosen("Rock", true))
        assertEquals(listOf(rock, rock2), model.state.genreFilteredEventList)
        model.dispatch(GenreChosen("Jazz", true))
        // With both genres chosen the list is the union, still in original order; the blank-genre
        // event matches no choice.
        assertEquals(listOf(rock, jazz, rock2), model.state.genreFilteredEventList)
        model.dispatch(GenreChosen("Rock", false))
        model.dispatch(GenreChosen("Jazz", false))
        // Once every genre is let go, the full list returns and the carousel is unchanged.
        assertEquals(all, model.state.genreFilteredEventList)
        assertEquals(listOf(jazz, rock), model.state.carouselEventList)
        // Each `GenreChosen` sends one bundle: true gives GENRE_SELECTED and false gives
        // GENRE_UNSELECTED, with the genre as `name`.
        assertEquals(listOf(Tracker.Action.GENRE_SELECTED, Tracker.Action.GENRE_SELECTED,
                Tracker.Action.GENRE_UNSELECTED, Tracker.Action.GENRE_UNSELECTED), tracked.map { it.trackerAction })
        assertEquals("Rock", tracked[0].name)
    }

    @Test
    fun anErrorEndsTheLoadAndTheNextLoadClearsItAndTheGenreChoice() {
        load()
        model.dispatch(GenreChosen("Rock", true))
        model.dispatch(LoadStarted(City("Chicago"), "loading"))
        // The error is dispatched after a fresh start, and it ends that load.
        model.dispatch(LoadError())
        assertTrue(model.state.isInErrorState)
        assertFalse(model.state.isLoading)
        // A new start clears the error flag.
        model.dispatch(LoadStarted(City("Las Vegas"), "loading"))
        assertFalse(model.state.isInErrorState)
        load()
        // After the reload the earlier Rock choice no longer filters, so the genre choice does not
        // survive a load.
        assertEquals(all, model.state.genreFilteredEventList)
    }

    @Test
    fun surveyAnswersAndTheSwitchAreKeptAndTracked() {
        // `Initialize` sets the switch but sends no bundle; the expected list at 99 begins with
        // NOTIFICATIONS.
        model.dispatch(Initialize(true))
        assertTrue(model.state.notificationsEnabled)
        model.dispatch(NotificationsToggled(false))
        model.dispatch(EnjoymentInteracted(false))
        model.dispatch(FeedbackInteracted(true))
        with(model.state) {
            assertFalse(notificationsEnabled)
            assertTrue(hasInteractedWithEnjoyment)
            assertFalse(enjoymentValue)
            assertTrue(hasInteractedWithFeedback)
            assertFalse(hasInteractedWithRating)
        }
        model.dispatch(CitySelected(City("Las Vegas")))
        // Boolean answers reach the tracker as "no" or "yes", and a city selection is tracked by
        // the city's name.
        assertEquals(listOf(Tracker.Action.NOTIFICATIONS to "no", Tracker.Action.QUERY_ENJOYING to "no",
                Tracker.Action.QUERY_FEEDBACK to "yes", Tracker.Action.LOCATION_SELECTED to "Las Vegas"),
                tracked.map { it.trackerAction to it.name })
    }

    companion object {
        fun event(id: String, genre: String, name: String = "Show $id"): Event =
                com.fentatra.shortlist.models.Event(id = id, name = name,
                        classifications = listOf(Classification(genre = Genre(name = genre)))).toDomain()
    }
}
