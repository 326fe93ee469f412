/*
 * Handles a reserved cart. It stores the checkout state on the model and restarts the countdown.
 * It then dispatches an ItemSummary built from the cart and returns ReserveSuccess, or returns
 * ReserveFailure when no expiration time is present.
 */
package com.fentatra.checkout_ui.model

import com.dranotix.partner.domain.checkout.CheckoutState
import com.fentatra.checkout_ui.di.NativeCheckout

import rx.functions.Func1

internal class ReserveCartMapper(private val epic: ReserveEpic) : Func1<CheckoutState, Any> {
  override fun call(checkoutState: CheckoutState): Any {
    // The state is stored before the expiration check, so the model keeps it even when the result
    // is ReserveFailure.
    epic.model.checkoutState = checkoutState
    val expirationMs = checkoutState.cartExpirationTime()

    // With a null expiration, neither StartTimer nor ItemSummary is dispatched.
    return if (expirationMs != null) {
      epic.model.dispatch(CheckoutViewModel.Action.StartTimer(expirationMs))

      val cartTotals = checkoutState.cart().totals
      // An empty item list throws here. Inside ReserveEpic that error reaches ReserveErrorHandler,
      // which dispatches ReserveFailure.
      val item = checkoutState.cart().items.first()
      // Needs at least two items; the second (processing) item's fee is shown as the processing fee.
      val processing = checkoutState.cart().items[1]
      val quantity = NativeCheckout.getInstance().params.quantity
      // The first item's fee is split per ticket. For example, a fee of 12 with quantity 3 shows a
      // service fee of 4.
      val feePpt = checkoutState.cart().items.first().totals.fee / quantity

      // The ticket price is also divided by quantity, while the total price is the cart's grand
      // total left undivided.
      epic.model.dispatch(
        CheckoutViewModel.Action.ItemSummary(
          numSeats = item.numSeats,
          seatArea = item.areas.first().description,
          seatSection = item.section ?: "",
          seatRow = item.row ?: "",
          startSeat = item.startSeatNumber ?: "",
          endSeat = item.endSeatNumber ?: "",
          totalPrice = cartTotals.grand.toString(),
          ticketPrice = (cartTotals.merchandise / quantity).toString(),
          serviceFee = feePpt.toString(),
          processingFee = processing.totals.fee.toString()
        )
      )

      CheckoutViewModel.Action.ReserveSuccess()
    } else {
      CheckoutViewModel.Action.ReserveFailure()
    }
  }
}
