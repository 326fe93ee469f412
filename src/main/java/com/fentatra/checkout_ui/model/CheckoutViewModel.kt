/*
 * Holds the checkout screen's state in a Redux store and drives it through reservation, delivery,
 * shipping, payment, summary and commit steps. Actions pass through five epic middlewares and a
 * logger, and the reducer then turns each action into a new immutable State copy. A one-second Rx
 * ticker runs alongside the store and dispatches countdown text until it reports zero, at which
 * point it marks the cart expired. The timer subscription and the shared shippingCheckedMap live
 * outside the store, so resetting the state also has to cancel the ticker and clear that map.
 */
package com.fentatra.checkout_ui.model

import com.dranotix.partner.domain.checkout.CheckoutState
import com.dranotix.partner.domain.models.GetShippingOptionsResponse
import com.fentatra.checkout_ui.delivery.shippingCheckedMap
import com.fentatra.checkout_ui.domain_classes.Address
import com.fentatra.checkout_ui.domain_classes.Card
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import redux.applyMiddleware
import redux.createStore
import redux.api.Reducer
import redux.api.Store
import redux.logger.Logger
import redux.logger.createLoggerMiddleware
import redux.observable.Epic
import redux.observable.createEpicMiddleware
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Store-backed model whose epics each receive this instance, so they can dispatch and reach
 * checkoutState and startTimer.
 */
class CheckoutViewModel : StoreModel<CheckoutViewModel.State>() {
    /**
     * Flat immutable snapshot of the whole checkout screen, and the reducer only replaces it
     * through copy. Prices are kept as decimal strings, and the GoTo actions switch the is*Visible
     * flags so that one step is shown at a time.
     */
    data class State(
        val isReserving: Boolean = false,
        val isReserved: Boolean = false,
        val isCartVisible: Boolean = true,
        val hasDeliveryMethodSet: Boolean = false,
        val isDeliveryMethodLoading: Boolean = false,
        val isDeliveryVisible: Boolean = false,
        val isShippingVisible: Boolean = false,
        val hasPaymentMethodSet: Boolean = false,
        val isPaymentMethodLoading: Boolean = false,
        val isPaymentVisible: Boolean = false,
        val isPriceDetailsExpanded: Boolean = false,
        val isSummaryVisible: Boolean = false,
        val isCartExpired: Boolean = false,
        val didTerminalEventOccur: Boolean = false,
        val timerExpiration: Long = 0L,
        val currentTimerValue: String = "",
        val deliveryMethod: GetShippingOptionsResponse.ShippingOption? = null,
        val dateSummary: String = "",
        val venueName: String = "",
        val numSeats: Int = 0,
        val seatArea: String = "",
        val seatSection: String = "",
        val seatRow: String = "",
        val startSeat: String = "",
        val endSeat: String = "",
        val totalPrice: String = "0.00",
        val ticketPrice: String = "0.00",
        val serviceFee: String = "0.00",
        val shippingFee: String = "0.00",
        val processingFee: String = "0.00",
        val card: Card = Card("", "", "", "", 0,0),
        val address: Address? = null,
        val email: String = "",
        val isCommitting: Boolean = false,
        val isSuccessVisible: Boolean = false,
        val purchaseComplete: Boolean = false,
        val redemptionUrl: String = ""
    ) {
        // Ticket and service prices are multiplied by numSeats, while the processing and shipping
        // fees are added once. For example, 10.00 and 1.50 with two seats, plus 2.00 and 5.00,
        // gives "30.0" from Double.toString. Any price string that is not numeric throws
        // NumberFormatException.
        val totalString: String
            get() = ((ticketPrice.toDouble() * numSeats) + (serviceFee.toDouble() * numSeats) + processingFee.toDouble() + shippingFee.toDouble()).toString()
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var checkoutState: CheckoutState

    /**
     * The single active countdown ticker, which startTimer, timerExpired and resetState each
     * unsubscribe before replacing or dropping it.
     */
    var timerSubscription: Subscription? = null

    /**
     * Each epic is wrapped in its own epic middleware, and the logger comes last in the middleware
     * chain. The initial state is the all-default State().
     */
    override fun createStore(): Store<State> {
        return createStore(
            reducer(),
            State(),
            applyMiddleware(
                createEpicMiddleware(reserveEpic()),
                createEpicMiddleware(timerEpic()),
                createEpicMiddleware(setDeliveryEpic()),
                createEpicMiddleware(setPaymentEpic()),
                createEpicMiddleware(commitEpic()),
                createLoggerMiddleware(Logger(StoreLogger), true)
            )
        )
    }

    /**
     * Loading flags such as isReserving, isDeliveryMethodLoading, isPaymentMethodLoading and
     * isCommitting are set by the request action and cleared by its matching success or failure
     * action. Reserve, payment and commit failures set didTerminalEventOccur, but DeliveryFailure
     * does not. Any unrecognised action returns the state unchanged.
     */
    private fun reducer(): Reducer<State> = Reducer { state, action: Any ->
        when (action) {
            is Action.ResetState -> resetState()
            is Action.TerminalError -> state.copy(didTerminalEventOccur = true)
            is Action.ReserveTickets -> state.copy(isReserving = true)
            is Action.ReserveSuccess -> state.copy(isReserving = false,
                isReserved = true,
                isCartVisible = true)
            is Action.ReserveFailure -> state.copy(isReserving = false,
                isReserved = false,
                didTerminalEventOccur = true)
            is Action.GoToReserve -> state.copy(
                isCartVisible = true, isDeliveryVisible = false, isShippingVisible = false, isPaymentVisible = false, isSummaryVisible = false
            )
            is Action.GoToDelivery -> state.copy(
                isCartVisible = false, isDeliveryVisible = true, isShippingVisible = false, isPaymentVisible = false, isSummaryVisible = false
            )
            is Action.GoToShipping -> state.copy(
                isCartVisible = false, isDeliveryVisible = false, isShippingVisible = true, isPaymentVisible = false, isSummaryVisible = false
            )
            is Action.GoToPayment -> state.copy(
                isCartVisible = false, isDeliveryVisible = false, isShippingVisible = false, isPaymentVisible = true, isSummaryVisible = false
            )
            is Action.GoToSummary -> state.copy(
                isCartVisible = false, isDeliveryVisible = false, isShippingVisible = false, isPaymentVisible = false, isSummaryVisible = true
            )
            is Action.SetDelivery -> state.copy(
                isDeliveryMethodLoading = true,
                deliveryMethod = action.method, shippingFee = action.method.totals.grand.toString()
            )
            is Action.SetAddress -> state.copy(address = action.address)
            is Action.SetPayment -> state.copy(isPaymentMethodLoading = true, card = action.card, email = action.email)
            is Action.DeliverySuccess -> state.copy(hasDeliveryMethodSet = true, isDeliveryMethodLoading = false)
            is Action.DeliveryFailure -> state.copy(hasDeliveryMethodSet = false, isDeliveryMethodLoading = false)
            is Action.PaymentSuccess -> state.copy(hasPaymentMethodSet = true, isPaymentMethodLoading = false)
            is Action.PaymentFailure -> state.copy(hasPaymentMethodSet = false, isPaymentMethodLoading = false, didTerminalEventOccur = true)
            is Action.StartTimer -> state.copy(timerExpiration = action.cartExpirationTime)
            is Action.SetTimerValue -> state.copy(currentTimerValue = action.timeString)
            is Action.CartExpired -> state.copy(isCartExpired = true)

            is Action.ItemSummary -> state.copy(
                numSeats = action.numSeats,
                seatArea = action.seatArea,
                seatSection = action.seatSection,
                seatRow = action.seatRow,
                startSeat = action.startSeat,
                endSeat = action.endSeat,
                totalPrice = action.totalPrice,
                ticketPrice = action.ticketPrice,
                serviceFee = action.serviceFee,
                processingFee = action.processingFee
            )

            is Action.CommitOrder -> state.copy(isCommitting = true)
            is Action.CommitSuccess -> state.copy(
                isCartVisible = false, isDeliveryVisible = false, isPaymentVisible = false, isSummaryVisible = false,
                isCommitting = false, isSuccessVisible = true, purchaseComplete = true, redemptionUrl = action.redemptionUrl
            )
            is Action.CommitFailure -> state.copy(
                isCommitting = false, didTerminalEventOccur = true
            )
            else -> state
        }
    }

    /**
     * Copies the card, address and email from a SetPayment action into the state.
     */
    private fun setPayment(state: State, action: Action.SetPayment): State {
        return state.copy(
            card = action.card,
            address = action.address,
            email = action.email
        )
    }

    /**
     * Runs inside the reducer but has side effects: it stops the countdown and sets every existing
     * key in shippingCheckedMap to false without removing any keys. It then returns a fresh
     * default State, which discards every field, including the timer expiration.
     */
    private fun resetState(): State {
        timerSubscription?.unsubscribe()
        shippingCheckedMap.keys.forEach {
            shippingCheckedMap[it] = false
        }
        return State()
    }


    /**
     * Each of these factories passes the view model into its epic, so the epic can act back on
     * this model.
     */
    private fun reserveEpic(): Epic<State> {
        return Epic(ReserveEpic(this))
    }

    private fun timerEpic(): Epic<State> {
        return Epic(TimerEpic(this))
    }

    private fun setDeliveryEpic(): Epic<State> {
        return Epic(SetDeliveryEpic(this))
    }

    private fun setPaymentEpic(): Epic<State> {
        return Epic(SetPaymentEpic(this))
    }

    private fun commitEpic(): Epic<State> {
        return Epic(CommitEpic(this))
    }

    /**
     * A second call cancels any earlier ticker first, so at most one ticker is alive at a time.
     * Each second, the elapsed tick goes through TimerMapper with the expiration and then through
     * TimerFilter, and the surviving result's two numbers are used on the main thread.
     */
    internal fun startTimer(timerExpiration: Long) {
        timerSubscription?.unsubscribe()
        timerSubscription = Observable.interval(1L, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .map(TimerMapper(timerExpiration))
            .filter(TimerFilter)
            .doOnNext { result ->
                if (result.second == 0L && result.first == 0L) {
                    // Expiry is detected only when both components of the result are exactly zero.
                    timerExpired()
                }
            }
            .doOnError(TimerErrorHandler)
            .map { result ->
                val timeString = "%d:%02d".format(result.first, result.second)
                // The first component is printed unpadded and the second is padded to two digits,
                // so a result of (4, 7) becomes "4:07".
                dispatch(Action.SetTimerValue(timeString))
            }.subscribe()
    }

    /**
     * Stops the ticker before dispatching, so no further ticks arrive after CartExpired sets
     * isCartExpired.
     */
    private fun timerExpired() {
        timerSubscription?.unsubscribe()
        dispatch(Action.CartExpired())
    }

    /**
     * The reducer matches these nested types with is checks, and the ones with constructor
     * parameters carry the payload that gets copied into the State.
     */
    sealed class Action {
        class ReserveTickets
        class StartTimer(val cartExpirationTime: Long)
        class SetTimerValue(val timeString: String)
        class SetPayment(val card: Card, val address: Address?, val email: String)
        class ItemSummary(val numSeats: Int, val seatArea: String, val seatSection: String, val seatRow: String, val startSeat: String, val endSeat: String,  val totalPrice: String, val ticketPrice: String, val serviceFee: String, val processingFee: String)
        class CartExpired
        class ReserveSuccess
        class ReserveFailure
        class GoToReserve
        class SetDelivery(val method: GetShippingOptionsResponse.ShippingOption)
        class SetAddress(val address: Address)
        class DeliverySuccess
        class DeliveryFailure
        class GoToDelivery
        class PaymentSuccess
        class PaymentFailure
        class GoToPayment
        class GoToSummary
        class CommitOrder
        class CommitSuccess(val redemptionUrl: String)
        class CommitFailure
        class TerminalError
        class ResetState
        class GoToShipping
    }

    /**
     * The regex is optional, and a constant declared without one gets a null pattern.
     */
    enum class CardType(regex: String? = null) {
        VISA("^4[0-9]{12}(?:[0-9]{3})?$"),
        MASTERCARD("^5[1-5][0-9]{14}$"),
        AMEX("^3[47][0-9]{13}$"),
        DINERS_CLUB("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"),
        DISCOVER("^6(?:011|5[0-9]{2})[0-9]{12}$"),
        JCB("^(?:2131|1800|35\\d{3})\\d{11}$"),
        UNKNOWN;

        /**
         * Each pattern is compiled once per constant when the enum is initialised.
         */
        private val pattern: Pattern? = if (regex != null) Pattern.compile(regex) else null

        companion object {
            /**
             * Tries the constants in declaration order and returns the first whose pattern fully
             * matches the input, so the whole string must fit; digits with spaces or dashes, or an
             * empty string, will not match. UNKNOWN has no pattern, so the loop skips it and it is
             * returned only through the fallback.
             */
            fun detect(cardNumber: String): CardType {
                for (type in values()) {
                    if (type.pattern != null && type.pattern.matcher(cardNumber).matches()) {
                        return type
                    }
                }
                return UNKNOWN
            }
        }
    }
}
