/*
 * Holds the screen state for one event's ticket offer and derives each new state from dispatched
 * actions through a Redux store. The store combines two reducers: one builds the next State from
 * initialization, loading, selection and availability actions, and the other only sends analytics
 * events to the tracker and hands back the state it was given. A logger middleware writes each
 * state diff at INFO level. The State helpers turn the stored event, pick and offer into display
 * text for time, price, seats and the purchase link. Actions are plain message classes matched by
 * type, and an action that no branch matches leaves the state as it was.
 */
package event

import analytics.Tracker
import analytics.TrackerBundle

import com.fentatra.checkout_ui.di.NativeCheckout

import domain_model.discover.Attraction
import domain_model.discover.Event
import domain_model.meta_ranking.AttractionInfo
import domain_model.meta_ranking.DataPoint
import domain_model.top_picks.Offer
import domain_model.top_picks.Pick
import domain_model.top_picks.TopPickResponse

import java.text.NumberFormat
import java.util.logging.Level

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import redux.applyMiddleware
import redux.combineReducers
import redux.createStore
import redux.api.Reducer
import redux.api.Store
import redux.logger.Logger
import redux.logger.createLoggerMiddleware

import unnamed.StoreModel
import unnamed.getAttraction
import unnamed.getVenue
import unnamed.locationString

/**
 * The tracker is read only by the analytics reducer's track methods.
 */
class EventViewModel(val tracker: Tracker) : StoreModel<EventViewModel.State>() {
    /**
     * The store starts from State(), so isLoading is true until an inventory success or error
     * action arrives.
     */
    override fun createStore(): Store<State> {
        return createStore(
                combineReducers(reducer(), analyticsReducer()),
                State(),
                applyMiddleware(
                        createLoggerMiddleware(
                                Logger {
                                    // Writes each diff through an anonymous java.util.logging
                                    // logger at INFO level.
                                    java.util.logging.Logger.getAnonymousLogger().log(Level.INFO, "diff - ${it.diff}")
                                }, whiteList = true
                        )
                )
        )
    }

    private fun reducer(): Reducer<State> {
        // Every branch returns a State, and unmatched actions, including QuantityNotAvailable and
        // SeatMapInteraction, return the incoming state unchanged.
        return Reducer { state, action ->
            when (action) {
                is Action.InitializingAction -> {
                    initializeState(state, action)
                }

                is Action.FetchInventory -> {
                    // Starting a fetch also clears any earlier error flag.
                    state.copy(isLoading = true, didErrorOccur = false)
                }

                is Action.InventoryFetchError -> {
                    state.copy(isLoading = false, didErrorOccur = true)
                }

                is Action.InventoryFetchSuccess -> {
                    state.copy(isLoading = false)
                }

                is Action.QualityChosen -> {
                    state.copy(quality = action.quality)
                }

                is Action.QuantityChosen -> {
                    // Both fields are set together because the quantityString default is evaluated
                    // only at construction; copy would otherwise keep the old string.
                    state.copy(selectedQuantity = action.quantity, quantityString = action.quantity.toString())
                }

                is Action.KatanaResponse -> {
                    handleKatanaResponse(state, action)
                }
                is Action.AttractionInfoAvailable -> {
                    handleAttractionInfo(state, action)
                }

                is Action.GraphResponse -> {
                    handleGraphResponse(state, action)
                }

                is Action.QuantityAvailable -> {
                    handleQuantityAvailable(state, action)
                }

                is Action.SeatTypeChange -> {
                    handleSeatTypeChange(state, action)
                }
                else -> state
            }
        }
    }

    /**
     * Puts the info into the map in place and returns the same State instance. Data class copy
     * passes the map reference on, so every copy sees the entry, and a repeated id replaces the
     * earlier info.
     */
    private fun handleAttractionInfo(state: State, action: EventViewModel.Action.AttractionInfoAvailable): State {
        state.attractionMap.put(action.id,action.info)
        return state
    }

    private fun handleGraphResponse(state: State, action: EventViewModel.Action.GraphResponse): State {
        return state
    }

    private fun handleKatanaResponse(state: State, action: EventViewModel.Action.KatanaResponse): State {
        return state
    }

    /**
     * Only these five fields are replaced; flags, quantity and quality keep their current values.
     */
    private fun initializeState(state: State, action: EventViewModel.Action.InitializingAction) :State{
        return state.copy(pick = action.pick, offer = action.offer, event = action.event, points = action.points, rank = action.rank)
    }

    /**
     * Only quantities 1 to 4 set a flag, and any other value returns the state unchanged. Flags
     * are only ever set to true here, so once a quantity is marked available it stays marked.
     */
    fun handleQuantityAvailable(state: State, action: EventViewModel.Action.QuantityAvailable): State {
        var newState = state
        when (action.quantity) {
            1 -> {
                newState = state.copy(oneTicketAvailable = true)
            }
            2 -> {
                newState = state.copy(twoTicketsAvailable = true)
            }
            3 -> {
                newState = state.copy(threeTicketsAvailable = true)
            }
            4 -> {
                newState = state.copy(fourTicketsAvailable = true)
            }
        }
        return newState
    }

    /**
     * The copy rebuilds the derived section, row and attraction values from the new pick.
     */
    fun handleSeatTypeChange(state: State, action: EventViewModel.Action.SeatTypeChange):State {
        return state.copy(pick = action.pick, offer = action.offer)
    }

    /**
     * Each branch returns the state it received, so this reducer only produces tracking side
     * effects.
     */
    private fun analyticsReducer(): Reducer<State> {
        return Reducer { state, action ->
            when (action) {
                is Action.SeatTypeChange -> {
                    trackEdpView(state, action)
                }
                is Action.QualityChosen -> {
                    trackQuality(state, action)
                }
                is Action.QuantityChosen -> {
                    trackQuantity(state, action)
                }
                is Action.ArtistSiteLaunched->{
                    trackArtistSite(state, action)
                }
                is Action.ArtistSpotifyLaunched->{
                    trackArtistSpotify(state, action)
                }
                is Action.ArtistTwitterLaunched->{
                    trackArtistTwitter(state, action)
                }
                is Action.ArtistFacebookLaunched->{
                    trackArtistFacebook(state, action)
                }
                is Action.ArtistInstagramLaunched->{
                    trackArtistInstagram(state, action)
                }
                is Action.CheckoutSelected->{
                    trackCheckoutSelected(state, action)
                }
                is Action.CheckoutFailure->{
                    trackCheckoutFailure(state, action)
                }
                is Action.CheckoutSuccess->{
                    trackCheckoutSuccess(state, action)
                }
                else -> {
                    state
                }
            }
        }
    }

    /**
     * Sends the purchase with the action's quantity widened to Long, its price and its name.
     */
    private fun trackCheckoutSuccess(state: EventViewModel.State, action: EventViewModel.Action.CheckoutSuccess):State {
        tracker.trackEvent(TrackerBundle(Tracker.Action.ECOMMERCE_PURCHASE,
                null, null, null, null, null, null, null,
                action.quantity.toLong(),
                action.price,
                action.name))
        return state
    }

    private fun trackCheckoutFailure(state: EventViewModel.State, action: EventViewModel.Action.CheckoutFailure): State {

            // The three known result codes each get their own label, and any other code is
            // reported as "Unknown Error".
            when (action.resultCode){
                NativeCheckout.RESULT_RESERVE_FAILURE->{
                    tracker.trackEvent(TrackerBundle(Tracker.Action.GENERAL_CONTENT, "Checkout Failure", null, "Reservation Failure", "Reservation Failure"))
                }
                NativeCheckout.RESULT_PURCHASE_FAILURE->{
                    tracker.trackEvent(TrackerBundle(Tracker.Action.GENERAL_CONTENT, "Checkout Failure", null, "Purchase failure", "Purchase Failure"))
                }
                NativeCheckout.RESULT_USER_CANCEL->{
                    tracker.trackEvent(TrackerBundle(Tracker.Action.GENERAL_CONTENT, "Checkout Failure", null, "User Cancelled", "User Cancelled"))
                }
                else->{
                    tracker.trackEvent(TrackerBundle(Tracker.Action.GENERAL_CONTENT, "Checkout Failure", null, "Unknown Error", "Unknown Error"))
                }
            }

        return state
    }

    /**
     * The value is the offer total times the stored selectedQuantity, not a quantity from the
     * action, so 45.0 × 2 = 90.0, and 0 while no quantity is chosen. A missing venue leaves the
     * location empty but for its trailing space. An empty classifications list gives the genre
     * "null".
     */
    private fun trackEdpView(state: State, action: Action.SeatTypeChange): State {

        tracker.trackEvent(TrackerBundle(Tracker.Action.EDP,
                null,
                null,
                state.event?.name ?: "",
                state.event?.id ?: "",
                "${state.event?.getVenue()?.locationString() ?: ""} ",
                "${state.event?.classifications?.firstOrNull()?.genre?.name}",
                null,
                state.selectedQuantity.toLong(),
                action.offer.totalPrice * state.selectedQuantity.toLong()
        ))
        return state
    }

    /**
     * The enum name is lowercased, so BEST is sent as "best".
     */
    private fun trackQuality(state: State, action: Action.QualityChosen): State {
        tracker.trackEvent(TrackerBundle(Tracker.Action.TICKET_QUALITY_SELECTED,
                "Quality Selection",
                "selection",
                "${action.quality.name.lowercase()}",
                "${action.quality.name.lowercase()}",
                null,
                "user"))
        return state
    }

    /**
     * The quantity is sent as text, for example 2 becomes "2".
     */
    private fun trackQuantity(state: State, action: Action.QuantityChosen): State {
        tracker.trackEvent(TrackerBundle(Tracker.Action.TICKET_QUANTITY_SELECTED,
                "Quantity Selection",
                "selection",
                action.quantity.toString(),
                action.quantity.toString(),
                null,
                "user"))
        return state
    }

    /**
     * Each artist-link action sends a GENERAL_CONTENT event with only a fixed label and leaves
     * state unchanged.
     */
    private fun trackArtistSite(state: State, action: Action.ArtistSiteLaunched): State {

        tracker.trackEvent(TrackerBundle(Tracker.Action.GENERAL_CONTENT, "Artist Website"))
        return state
    }

    private fun trackArtistSpotify(state: State, action: Action.ArtistSpotifyLaunched): State {
        tracker.trackEvent(TrackerBundle(Tracker.Action.GENERAL_CONTENT, "Artist Spotify"))
        return state
    }

    private fun trackArtistTwitter(state: State, action: Action.ArtistTwitterLaunched): State {
        tracker.trackEvent(TrackerBundle(Tracker.Action.GENERAL_CONTENT, "Artist Twitter"))
        return state
    }

    private fun trackArtistInstagram(state: State, action: Action.ArtistInstagramLaunched): State {
        tracker.trackEvent(TrackerBundle(Tracker.Action.GENERAL_CONTENT, "Artist Instagram"))
        return state
    }

    private fun trackArtistFacebook(state: State, action: Action.ArtistFacebookLaunched): State {
        tracker.trackEvent(TrackerBundle(Tracker.Action.GENERAL_CONTENT, "Artist Facebook"))
        return state
    }

    /**
     * Missing name, id or location become empty strings, and a missing offer gives a price of 0.0.
     * The quantity is always 0L, and the rank is sent as text, so the default rank gives "0.0".
     * Unlike the EDP event, no trailing space is added to the location.
     */
    private fun trackCheckoutSelected(state: State, action: Action.CheckoutSelected): State {
        tracker.trackEvent(TrackerBundle(Tracker.Action.CHECKOUT,
                null,
                null,
                state.attractionName() ?: "",
                state.attraction?.id ?: "",
                state.event?.getVenue()?.locationString()?:"",
                null,
                state.rank.toString(),
                0L,
                state.offer?.totalPrice ?: 0.toDouble()
                ))
        return state
    }


    /**
     * pick, event and points are var, but reducers replace them only through copy.
     */
    data class State(
            val isLoading: Boolean = true,
            val didErrorOccur: Boolean = false,
            val oneTicketAvailable: Boolean = false,
            val twoTicketsAvailable: Boolean = false,
            val threeTicketsAvailable: Boolean = false,
            val fourTicketsAvailable: Boolean = false,
            val bestSelected: Boolean = false,
            val cheapSelected: Boolean = true,
            val quality: Quality = Quality.CHEAPEST,
            val selectedQuantity: Int = 0,
            var pick: Pick? = null,
            val offer: Offer? = null,
            var event: Event? = null,
            var points: List<DataPoint>? = null,
            val quantityString: String = "$selectedQuantity",
            val attractionMap:HashMap<String,AttractionInfo> = HashMap(),
            val rank: Double = 0.toDouble()
    ) {
        /**
         * These three are computed once, when the State is built or copied. Assigning pick or
         * event directly afterwards doesn't refresh them.
         */
        val attraction: Attraction? = event?.getAttraction()
        val section: String = pick?.section ?: ""
        val row: String = pick?.row ?: ""

        fun venueName(): String? {
            return event?.getVenue()?.name
        }

        fun attractionName(): String? {
            return event?.getAttraction()?.name
        }

        /**
         * An empty or unknown timezone ID makes getTimeZone fall back to GMT, and a null or empty
         * dateTime makes Joda use the current instant. "Today" and "Tomorrow" compare the dates,
         * with now taken in the event's zone. Joda numbers the weekdays from 1 = Monday.
         * Example output: "Friday, 7:30 PM".
         */
        fun time(): String {
            val timeString = event?.dates?.start?.dateTime
            val timezone = event?.dates?.timezone ?: ""
            val javaTimeZone = java.util.TimeZone.getTimeZone(timezone)
            val zone = DateTimeZone.forTimeZone(javaTimeZone)
            val eventTime = DateTime(timeString?.ifEmpty { null }, zone)
            val timeNow = DateTime(zone)
            val eventDayOfWeek = eventTime.dayOfWeek
            val eventDay = eventTime.toLocalDate()
            val nowDay = timeNow.toLocalDate()

            // Weekday names carry their own comma, and "Today" and "Tomorrow" don't, which gives
            // for example "Today 7:30 PM".
            val day = if(eventDay == nowDay) {
                "Today"
            } else if(eventDay == nowDay.plusDays(1)) {
                ("Tomorrow")
            } else {
                when (eventDayOfWeek) {
                    1 -> "Monday,"
                    2 -> "Tuesday,"
                    3 -> "Wednesday,"
                    4 -> "Thursday,"
                    5 -> "Friday,"
                    6 -> "Saturday,"
                    7 -> "Sunday,"
                    else -> ""
                }
            }
            // The pattern gives a 12-hour clock with an AM/PM marker.
            val formatter = DateTimeFormat.forPattern("h:mm a")
            val hour = formatter.print(eventTime)
            return "$day $hour"
        }

        fun seatMapUrl(): String {
            // Appends a fixed set of query parameters to the pick's snapshot image URL.
            return "${pick?.snapshotImageUrl}&?w=600&pw=64&app=MOBILE_STUDIOS&shc=F23D68&pc=F23D68&sc=b0b0b0"
        }

        fun price(): String {
            // Without an offer the total is 0 and the currency falls back to USD.
            val total = offer?.totalPrice ?: 0
            val currency = offer?.currency ?: "USD"
            // Currency.getInstance throws IllegalArgumentException for a code it doesn't
            // recognise.
            val currencyType = java.util.Currency.getInstance(currency)
            val locale = event?.locale ?: ""
            // A missing event locale gives Locale(""), so the currency symbol and separators
            // follow the root locale. The result is the formatted amount followed by " ea".
            val format = NumberFormat.getCurrencyInstance(java.util.Locale(locale))
            format.currency = currencyType
            return "${format.format(total.toDouble())} ea"
        }

        fun seatType(): String {
            var seatDescription: String?
            seatDescription = pick?.descriptions?.firstOrNull()
            // firstOrNull also yields null for an empty descriptions list, so that case falls back
            // to the area description. An empty first description is returned as it is.
            if (seatDescription == null) {
                val backupDescription = pick?.area?.description
                seatDescription = (if (backupDescription != null && backupDescription.length > 0) backupDescription else "")
            }
            return seatDescription
        }

        fun seatSelection(): String {
            // The test is case-insensitive: a seat type with the word "ga" or containing "general"
            // shows the section alone ("Garden Box" does not). Otherwise a known row gives e.g.
            // "Sec 101, Row F".
            if (!Regex("\\bga\\b").containsMatchIn(seatType().lowercase()) && (!(seatType().lowercase()).contains("general"))) {
                if (pick?.row != null) {
                    return "Sec ${pick?.section}, Row ${pick?.row}"
                }
            }
            // General-admission seats and seats without a row fall through to the section alone,
            // or to an empty string when there is no pick or section.
            return pick?.section?:""
        }

        /**
         * An id without stored info rates 0f.
         */
        fun bazaarRating(id:String):Float{
            val info = attractionMap[id]
            return if(info!=null){
                info.bazaarRating.toFloat()

            }else{
                0.toFloat()
            }
        }
        fun bazaarReviewCount(id: String):String{
            // A missing id gives "0.0", the same text as an attraction without reviews.
            return (attractionMap[id]?.bazaarReviews ?: 0.0).toString()
        }


        /**
         * The fold is true as soon as any of the four quantity flags is set.
         */
        fun isTopPickAvailable(): Boolean {
            val availabilityList = listOf(
                    oneTicketAvailable, twoTicketsAvailable, threeTicketsAvailable,
                    fourTicketsAvailable
            )
            return availabilityList.fold(false) { out, input -> out || input }
        }

        fun externalUrlForDisplay():String{
            val originalUrl = event?.url ?: ""
            return if(originalUrl.contains("concerts.livenation"))
            {
                "Buy on livenation.com"
            }
            else {
                val cleanUrl = originalUrl.substringAfter("?u=").removePrefix("http%3A%2F%2Fwww.").substringBefore("%2F")
                "Buy on $cleanUrl"
            }
        }

    }

    /**
     * The private constructor blocks instances, and the nested classes don't extend Action, so it
     * only groups them. The reducers match the nested classes by their own types.
     */
    abstract class Action private constructor() {
        class InitializingAction(
                val pick: Pick?,
                val offer: Offer?,
                val event: Event,
                val points: List<DataPoint>,
                val rank: Double
        )

        class AttractionInfoAvailable(val id:String, val info:AttractionInfo)
        class FetchInventory()
        class InventoryFetchError()
        class InventoryFetchSuccess(val pickMap: HashMap<Int, TopPickResponse>)
        class QuantityChosen(val quantity: Int)
        class QualityChosen(val quality: Quality)
        class SeatTypeChange(val offer: Offer, val pick: Pick)
        class SeatMapInteraction()
        class ArtistSiteLaunched()
        class ArtistSpotifyLaunched()
        class ArtistTwitterLaunched()
        class ArtistInstagramLaunched()
        class ArtistFacebookLaunched()
        class MoreTicketsLaunched()
        class CheckoutSelected()
        class KatanaResponse()
        class GraphResponse()
        class QuantityAvailable(val quantity: Int)
        class QuantityNotAvailable(val quantity: Int)
        class CheckoutSuccess(val name:String, val price:Double, val quantity:Int)
        class CheckoutFailure(val resultCode:Int)
    }

    /**
     * The flag is true only for BEST.
     */
    enum class Quality(val bestAvailable: Boolean) {
        BEST(true), CHEAPEST(false)
    }
}
