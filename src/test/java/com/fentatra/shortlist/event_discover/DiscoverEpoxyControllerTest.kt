/*
 * Feeds DiscoverViewModel states to a DiscoverEpoxyController and compares the classes of the
 * models it emits, which fixes the order of rows the Discover screen builds in each state. The
 * built helper makes a new controller for each state, so one case cannot leak into another. A
 * final test calls generated model setters with null and resets the models, and passes if nothing
 * throws.
 */
package com.fentatra.shortlist.event_discover

import android.os.Looper
import android.widget.LinearLayout
import com.airbnb.epoxy.OnModelClickListener
import com.fentatra.shortlist.event_discover.DiscoverViewModelTest.Companion.event
import com.fentatra.shortlist.event_discover.epoxy.DiscoverEpoxyController
import com.fentatra.shortlist.event_discover.epoxy.banners.EverythingHeaderView
import com.fentatra.shortlist.event_discover.epoxy.banners.EverythingHeaderViewModel_
import com.fentatra.shortlist.event_discover.epoxy.banners.FooterView
import com.fentatra.shortlist.event_discover.epoxy.banners.FooterView_
import com.fentatra.shortlist.event_discover.epoxy.banners.HeaderViewModel_
import com.fentatra.shortlist.event_discover.epoxy.banners.LoaderView_
import com.fentatra.shortlist.event_discover.epoxy.carousel.CarouselEventModel
import com.fentatra.shortlist.event_discover.epoxy.carousel.CarouselEventModel_
import com.fentatra.shortlist.event_discover.epoxy.carousel.CarouselModelGroup
import com.fentatra.shortlist.event_discover.epoxy.filter.EverythingFilterModelGroup
import com.fentatra.shortlist.event_discover.epoxy.filter.FilterButtonModel_
import com.fentatra.shortlist.event_discover.epoxy.list.ListEventModel_
import com.fentatra.shortlist.event_discover.epoxy.models.ErrorModel_
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.EmailFeedbackModel_
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.EnjoymentModel_
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.FeedbackModel_
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl.DiscoverCallbacks
import domain_model.discover.City
import domain_model.meta_ranking.RankContainer
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.DiscoverViewModel.State

/** What the screen is built of in each state: the loader, the error, and the carousel threshold. */
@RunWith(RobolectricTestRunner::class)
class DiscoverEpoxyControllerTest {
    /**
     * Every method of this proxy returns null, which is enough while the controller only stores
     * the callbacks; a call to a callback with a primitive return type would throw
     * NullPointerException.
     */
    private val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DiscoverCallbacks::class.java)) { _, _, _ -> null } as DiscoverCallbacks
    /**
     * Four events with ids "1" to "4", all in the Rock genre, so loaded can take 3 or 4 to sit on
     * either side of the carousel threshold.
     */
    private val events = (1..4).map { event("$it", "Rock") }
    private val city = City("Chicago")

    private fun built(state: State): List<Class<*>> {
        val controller = DiscoverEpoxyController(callbacks)
        controller.setData(state)
        // Idles the main looper so a model build posted there has finished before the adapter's
        // models are read.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels.map { it.javaClass }
    }

    /**
     * Every ranked entry wraps its event with null extras, and Rock is listed as an unselected
     * genre, so no filter applies.
     */
    private fun loaded(count: Int) = State(city = city, isLoading = false, eventList = events.take(count),
            rankedList = events.take(count).map { RankContainer(it, null, null) }, genreMap = mapOf("Rock" to false))

    @Test
    fun theLoaderAndTheErrorShowUnderTheHeaderAlone() {
        // A state with only a city is loading, so the list holds just the header and the loader.
        assertEquals(listOf(HeaderViewModel_::class.java, LoaderView_::class.java), built(State(city = city)))
        assertEquals(listOf(HeaderViewModel_::class.java, ErrorModel_::class.java),
                built(State(city = city, isLoading = false, isInErrorState = true)))
    }

    @Test
    fun theCarouselShowsFromFourEventsOn() {
        val rows = listOf(EverythingFilterModelGroup::class.java, ListEventModel_::class.java, ListEventModel_::class.java,
                ListEventModel_::class.java)
        val end = listOf(FooterView_::class.java, EnjoymentModel_::class.java)
        assertEquals(listOf(HeaderViewModel_::class.java) + rows + end, built(loaded(3)))
        // With four events, a CarouselModelGroup goes right after the header and a fourth list row
        // is added; everything else matches the three-event case.
        assertEquals(listOf(HeaderViewModel_::class.java, CarouselModelGroup::class.java) + rows + ListEventModel_::class.java + end,
                built(loaded(4)))
    }

    @Test
    fun rowModelsTakeANullListenerAndReset() {
        // Null clears a listener, as the generated models document, and reset() clears every field.
        EverythingHeaderViewModel_().title("All shows").filterText("Filter").listener_OnClickListener(null)
                .bind(EverythingHeaderView(RuntimeEnvironment.getApplication()))
        FooterView_().clickListener(null as OnModelClickListener<FooterView_, FooterView.FooterHolder>?).reset()
        CarouselEventModel_().clickListener(null as OnModelClickListener<CarouselEventModel_, CarouselEventModel.EventHolder>?).reset()
        EmailFeedbackModel_().clickListener(null as OnModelClickListener<EmailFeedbackModel_, LinearLayout>?).reset()
        EnjoymentModel_().clickListener(null as OnModelClickListener<EnjoymentModel_, LinearLayout>?).reset()
        FeedbackModel_().clickListener(null as OnModelClickListener<FeedbackModel_, LinearLayout>?).reset()
        listOf(ListEventModel_(), ErrorModel_(), LoaderView_(), FilterButtonModel_()).forEach { it.reset() }
    }
}
