/*
 * Builds the event page's Epoxy models straight from EventViewModel states, using callbacks and
 * use cases that do nothing, so each test checks one rule without a network or a screen. The tests
 * read the models right after setData, then compare them by class or through the inventory model's
 * getters. One test binds an attraction card twice in the same holder to check that a recycled
 * view drops its expanded parts. Another checks that a presenter attached to its view a second
 * time renders a later state change only once.
 */
package com.fentatra.shortlist.event_details

import analytics.Tracker
import analytics.TrackerBundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyViewHolder
import com.fentatra.shortlist.R
import com.fentatra.shortlist.event_details.epoxy.EventEpoxyController
import com.fentatra.shortlist.event_details.epoxy.models.AttractionExpandedModel_
import com.fentatra.shortlist.event_details.epoxy.models.EventHeaderModel_
import com.fentatra.shortlist.event_details.epoxy.models.EventInventoryLoadingModel
import com.fentatra.shortlist.event_details.epoxy.models.EventInventoryModel_
import com.fentatra.shortlist.event_details.epoxy.models.NoPicksModel
import com.fentatra.shortlist.event_details.presenter.EventPresenter
import com.fentatra.shortlist.event_details.view.EventView
import com.fentatra.shortlist.event_details.view.EventViewImpl
import com.fentatra.shortlist.mapper.toDomain
import com.fentatra.shortlist.models.Area
import domain_model.top_picks.Offer
import domain_model.top_picks.Pick
import event.EventViewModel
import event.EventViewModel.State
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import use_case.meta.GetKatana
import use_case.meta.GetWikipedia
import use_case.pick.GetPicks

/**
 * What the event page's controller builds from a state, how it describes the chosen pick, and how
 * its cards and presenter follow the state.
 */
@RunWith(RobolectricTestRunner::class)
class EventRulesTest {
    /**
     * A JDK dynamic proxy: any callback the models invoke does nothing and returns null.
     */
    private val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventViewImpl.EventCallbacks::class.java)) { _, _, _ -> null }
            as EventViewImpl.EventCallbacks
    /**
     * A real view model whose tracker drops every event, so dispatched actions record nothing.
     */
    private val model = EventViewModel(object : Tracker {
        override fun trackEvent(bundle: TrackerBundle) = Unit
    })
    private val offer = Offer("A-8", "000000000001", "USD", 230.0)
    private val event = com.fentatra.shortlist.models.Event(url = "https://www.tickets.example/e").toDomain()

    /** A stand-in of [T] whose every call does nothing. */
    private inline fun <reified T> none() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Returns the models the controller produced for this one state, in display order.
     */
    private fun build(state: State) = EventEpoxyController(model, callbacks).run {
        setData(state)
        adapter.copyOfModels
    }

    /**
     * Builds a loaded state with two tickets chosen and a pick and offer, then returns its
     * inventory model; single fails if the state yields none or several.
     */
    private fun inventory(pick: Pick) =
            build(State(isLoading = false, twoTicketsAvailable = true, selectedQuantity = 2, pick = pick, offer = offer))
                    .filterIsInstance<EventInventoryModel_>().single()

    @Test
    fun theInventoryShowsLoadingThenThePickElseTheSitesButton() {
        // While loading, only the header and the loading row are built.
        assertEquals(listOf(EventHeaderModel_::class.java, EventInventoryLoadingModel::class.java), build(State(event = event)).map { it.javaClass })
        // Once loaded with no pick and no availability, the last model is the no-picks row.
        assertEquals(NoPicksModel::class.java, build(State(event = event, isLoading = false)).last().javaClass)
        // picks that came in while others load are shown at once
        assertEquals(EventInventoryModel_::class.java, build(State(event = event, oneTicketAvailable = true)).last().javaClass)
    }

    @Test
    fun onlyAGeneralAdmissionPickHidesItsRowAndSeatMap() {
        // The model appends fixed query parameters to this URL, as the expected string on the next
        // lines shows.
        val map = "http://127.0.0.1/images/seatmap.png?section=A"
        val garden = inventory(Pick(0.92, "A", "8", listOf("Garden Box Seats"), Area(1, "Garden Boxes", "Garden Box Seats"), map, listOf("A-8")))
        assertEquals(listOf("Garden Box Seats", "Sec A, Row 8"), listOf(garden.seatType(), garden.seatSelection()))
        // The parameters follow "&?" after the URL's own query, so the result keeps both question
        // marks.
        assertEquals("$map&?w=600&pw=64&app=MOBILE_STUDIOS&shc=F23D68&pc=F23D68&sc=b0b0b0", garden.seatMapUrl())
        assertEquals(2, garden.quantity())

        // Both seat types count as general admission: the selection shows the section alone and
        // the seat map URL is empty, even though a map was given.
        for (type in listOf("GA Floor", "General Admission Lawn")) {
            val ga = inventory(Pick(0.4, "LAWN", "1", listOf(type), null, map, listOf("A-8")))
            assertEquals(listOf("LAWN", ""), listOf(ga.seatSelection(), ga.seatMapUrl()))
        }
        // without a row or a description: the area's description, the section alone, no seat map
        val unnumbered = inventory(Pick(0.5, "PIT", null, null, Area(2, "Floor", "Standing Pit"), map, listOf("A-8")))
        assertEquals(listOf("Standing Pit", "PIT", ""), listOf(unnumbered.seatType(), unnumbered.seatSelection(), unnumbered.seatMapUrl()))
    }

    @Test
    fun aCardRecycledFromAnExpandedHeadlinerShowsTheNextArtistCollapsed() {
        // Inflated with a FrameLayout as parent but attachToRoot false, so the view gets layout
        // params yet stays detached, as a RecyclerView item would be.
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.epoxy_event_attraction_collapsed, FrameLayout(RuntimeEnvironment.getApplication()), false)
        val holder = EpoxyViewHolder(view, false)
        // A headliner with a Spotify id and a description shows the Spotify button.
        holder.bind(AttractionExpandedModel_().headliner(true).spotifyId("2kVrS9aTq4mD1pLw").description("Kilo Verse is a rapper."), null, emptyList(), 0)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btnAttractionSpotify)!!.visibility)

        // Unbinding and binding a second model in the same holder mimics a recycled view. The new
        // model sets no headliner flag and no description, so both views must be hidden rather
        // than kept from the first bind.
        holder.unbind()
        holder.bind(AttractionExpandedModel_().spotifyId("7aPzQ2wLc5nV8uXy"), null, emptyList(), 0)
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.btnAttractionSpotify, R.id.tvEpoxyEventAttractionDescription).map { view.findViewById<View>(it)!!.visibility })
    }

    @Test
    fun aPresenterAttachedAgainRendersEachChangeOnce() {
        var renders = 0
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventView::class.java)) { _, method, _ ->
            if (method.name == "renderModel") renders++
            null
        } as EventView
        // Each use case wraps a do-nothing proxy, so the presenter can be built without data
        // sources.
        val presenter = EventPresenter(model, GetKatana(none()), GetWikipedia(none()), GetPicks(none()), none())

        // Attach, detach, attach: if the first attachment still listened after the detach, the
        // dispatch below would render twice.
        presenter.attachView(view)
        presenter.detachView(false)
        presenter.attachView(view)
        // One action changes the state once. The count covers the whole sequence, so attaching
        // must not render on its own.
        model.dispatch(EventViewModel.Action.QualityChosen(EventViewModel.Quality.BEST))
        assertEquals(1, renders)
    }
}
