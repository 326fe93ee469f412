/*
 * Tests CheckoutViewModel's dispatch reducer. They cover page visibility, terminal and
 * non-terminal failures, item totals, the timer fields and reset. They also test the static
 * helpers the pages use: currency formatting, card-brand detection, and the countdown mapper and
 * filter. Each test starts from the model field, which is new for every test method, and reads
 * model.state after dispatching actions in order.
 */
package com.fentatra.checkout_ui

import com.fentatra.checkout_ui.delivery.shippingCheckedMap
import com.fentatra.checkout_ui.domain_classes.Address
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.model.CheckoutViewModel.Action
import com.fentatra.checkout_ui.model.CheckoutViewModel.CardType
import com.fentatra.checkout_ui.model.TimerFilter
import com.fentatra.checkout_ui.model.TimerMapper
import com.fentatra.checkout_ui.view.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The checkout store's reducer, and the formatting, card and timer rules the pages rest on. */
class CheckoutModelTest {
    private val model = CheckoutViewModel()

    /**
     * The fixed order is cart, delivery, shipping, payment, summary, success, so index 5 is the
     * success page.
     */
    private fun pages(s: CheckoutViewModel.State) =
        listOf(s.isCartVisible, s.isDeliveryVisible, s.isShippingVisible, s.isPaymentVisible, s.isSummaryVisible, s.isSuccessVisible)

    @Test
    fun eachPageActionShowsItsPageAlone() {
        val actions = listOf(Action.GoToReserve(), Action.GoToDelivery(), Action.GoToShipping(), Action.GoToPayment(), Action.GoToSummary())
        // Walking backwards, GoToSummary (i = 0) must show index 4 alone. GoToReserve (i = 4) must
        // show index 0, so it shows the cart page.
        for ((i, action) in actions.reversed().withIndex()) {
            model.dispatch(action)
            assertEquals(action.javaClass.simpleName, List(6) { it == 4 - i }, pages(model.state))
        }
        // CommitSuccess shows only the success page and stores the redemption URL.
        model.dispatch(Action.CommitSuccess("http://127.0.0.1/order"))
        assertEquals(List(6) { it == 5 }, pages(model.state))
        assertTrue(model.state.purchaseComplete)
        assertEquals("http://127.0.0.1/order", model.state.redemptionUrl)
    }

    @Test
    fun reservePaymentAndCommitFailuresAreTerminalADeliveryFailureIsNot() {
        // A delivery failure leaves the terminal flag and the delivery flag both false, so the
        // user can choose again.
        model.dispatch(Action.DeliveryFailure())
        assertFalse(model.state.didTerminalEventOccur)
        assertFalse(model.state.hasDeliveryMethodSet)
        for (failure in listOf(Action.ReserveFailure(), Action.PaymentFailure(), Action.CommitFailure())) {
            // Each failure gets a fresh model, so a terminal flag set by one failure cannot make
            // the next one pass.
            val fresh = CheckoutViewModel()
            fresh.dispatch(failure)
            assertTrue(failure.javaClass.simpleName, fresh.state.didTerminalEventOccur)
        }
        // The reserve comes first, so isReserved is already true when the payment fails and must
        // survive it.
        model.dispatch(Action.ReserveSuccess())
        model.dispatch(Action.PaymentFailure())
        // a reserved cart whose payment failed is told apart from a refused reserve (1990, not 1985)
        assertTrue(model.state.isReserved)
        assertFalse(model.state.hasPaymentMethodSet)
    }

    @Test
    fun reserveSucceedsWithTheCartPageAndTheItemSummaryMakesTheTotal() {
        // The delivery page is shown first, so ReserveSuccess visibly switches back to the cart
        // page.
        model.dispatch(Action.GoToDelivery())
        model.dispatch(Action.ReserveSuccess())
        assertTrue(model.state.isReserved && model.state.isCartVisible && !model.state.isReserving)
        // The parts give 2 × (89.0 + 15.25) + 5.5 = 214.0 for totalString. totalPrice keeps the
        // given 225.12 unchanged.
        model.dispatch(Action.ItemSummary(2, "Lower Level", "101", "B", "1", "2", "225.12", "89.0", "15.25", "5.5"))
        val s = model.state
        assertEquals(listOf("Lower Level", "101", "B", "1", "2"), listOf(s.seatArea, s.seatSection, s.seatRow, s.startSeat, s.endSeat))
        assertEquals("225.12", s.totalPrice)
        // tickets and service fees per seat, processing and shipping once
        assertEquals("214.0", s.totalString)
        // Setting shippingFee to 2.5 adds it once: 214.0 + 2.5 = 216.5.
        assertEquals("216.5", s.copy(shippingFee = "2.5").totalString)
        model.dispatch(Action.SetTimerValue("4:07"))
        // Expiry sets the expired flag but leaves the last shown timer value in place.
        model.dispatch(Action.CartExpired())
        assertEquals("4:07", model.state.currentTimerValue)
        assertTrue(model.state.isCartExpired)
    }

    @Test
    fun resetStateStartsAgainAndUnchecksTheDeliveries() {
        val address = Address("1 Main St", "", "Boston", "UNITED_STATES", "MA", "02110")
        model.dispatch(Action.SetAddress(address))
        model.dispatch(Action.ReserveSuccess())
        assertEquals(address, model.state.address)
        // shippingCheckedMap lives outside the model. One entry is set so that ResetState's
        // clearing of it can be seen.
        shippingCheckedMap["ETICKET"] = true
        model.dispatch(Action.ResetState())
        // After reset the state equals a default State(), so the address and the reservation set
        // above are gone.
        assertEquals(CheckoutViewModel.State(), model.state)
        assertFalse(shippingCheckedMap.values.any { it })
    }

    @Test
    fun formatCurrencyFormatsPricesAndLeavesNoneEmpty() {
        // The currency code is accepted in either case.
        assertEquals("\$12.50", CheckoutActivity.formatCurrency("12.5", "USD", "en"))
        // the app's caller falls back to a lower-case "usd"
        assertEquals("\$214.00", CheckoutActivity.formatCurrency("214.0", "usd", "en"))
        assertEquals("", CheckoutActivity.formatCurrency("", "USD", "en"))
        // Emptiness follows the string, not the value: "0.0" gives an empty string, while "0.00"
        // is formatted as $0.00.
        assertEquals("", CheckoutActivity.formatCurrency("0.0", "USD", "en"))
        assertEquals("\$0.00", CheckoutActivity.formatCurrency("0.00", "USD", "en"))
        assertEquals("\$89.00 x 2", CheckoutActivity.quantityPriceString("89.0", 2, "USD", "en"))
        // A zero unit price leaves only the quantity suffix.
        assertEquals(" x 2", CheckoutActivity.quantityPriceString("0.0", 2, "USD", "en"))
    }

    @Test
    fun cardTypeDetectsTheBrandOfAWholeNumber() {
        // The same digits with spaces, or a 15-digit number starting with 4, give UNKNOWN. So
        // detect needs the bare digits at a length the brand allows.
        val cards = mapOf(
            "4111111111111111" to CardType.VISA, "4222222222222" to CardType.VISA, "5555555555554444" to CardType.MASTERCARD,
            "378282246310005" to CardType.AMEX, "30569309025904" to CardType.DINERS_CLUB, "6011993200001006" to CardType.DISCOVER,
            "3530111333300000" to CardType.JCB, "4111 1111 1111 1111" to CardType.UNKNOWN, "411111111111111" to CardType.UNKNOWN,
            "" to CardType.UNKNOWN)
        for ((number, type) in cards) assertEquals(number, type, CardType.detect(number))
    }

    @Test
    fun timerMapsTheTimeLeftToMinutesAndSecondsAndStopsBelowZero() {
        // 125.5 s ahead maps to 2 minutes 5 seconds. The extra half second covers the time that
        // passes before call runs, and the argument is not what decides the result.
        val (minutes, seconds) = TimerMapper(System.currentTimeMillis() + 125_500).call(0L)
        assertEquals(2L to 5L, minutes to seconds)
        // Under a second left maps to 0:00, even with 7 passed in.
        assertEquals(0L to 0L, TimerMapper(System.currentTimeMillis() + 500).call(7L))
        // 0:00 still passes the filter, but a negative minute or second does not, so the countdown
        // stops below zero.
        assertTrue(TimerFilter.call(0L to 0L))
        assertFalse(TimerFilter.call(0L to -1L))
        assertFalse(TimerFilter.call(-1L to 0L))
    }
}
