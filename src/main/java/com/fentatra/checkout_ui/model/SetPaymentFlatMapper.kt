package com.fentatra.checkout_ui.model

import com.dranotix.partner.domain.checkout.CheckoutState
import com.fentatra.checkout_ui.di.NativeCheckout

import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * Submits card, address and email. Only a PAYMENT_SET state restarts the countdown and emits
 * PaymentSuccess. Any other state, or an error from the request, yields PaymentFailure.
 */
internal class SetPaymentFlatMapper(
  private val epic: SetPaymentEpic
) : Func1<CheckoutViewModel.Action.SetPayment, Observable<Any>> {
  override fun call(it: CheckoutViewModel.Action.SetPayment): Observable<Any> =
    NativeCheckout.getInstance().setPayment(it.card, it.address, it.email)
      .subscribeOn(Schedulers.io())
      .map<Any> {
        // A rejected card or CVV comes back as a state, not an error.
        if (it.state() != CheckoutState.State.PAYMENT_SET) return@map CheckoutViewModel.Action.PaymentFailure()
        // The timer is restarted only after the payment is accepted. A null expiration throws
        // here, and PaymentErrorMapper turns that into PaymentFailure.
        epic.model.dispatch(CheckoutViewModel.Action.StartTimer(it.cartExpirationTime()!!))
        CheckoutViewModel.Action.PaymentSuccess()
      }
      .onErrorReturn(PaymentErrorMapper)
}
