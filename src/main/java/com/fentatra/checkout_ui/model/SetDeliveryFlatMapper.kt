/*
 * Sends the chosen delivery method. On success it restarts the countdown from the returned
 * expiration and emits DeliverySuccess, and any error becomes DeliveryFailure.
 */
package com.fentatra.checkout_ui.model

import com.fentatra.checkout_ui.di.NativeCheckout

import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers

internal class SetDeliveryFlatMapper(
  private val epic: SetDeliveryEpic
) : Func1<CheckoutViewModel.Action.SetDelivery, Observable<Any>> {
  override fun call(it: CheckoutViewModel.Action.SetDelivery): Observable<Any> =
    NativeCheckout.getInstance()
      .setShipping(it.method)
      .subscribeOn(Schedulers.io())
      .map<Any> {
        // A null expiration throws here, and onErrorReturn then turns it into DeliveryFailure
        // instead of ending the epic.
        epic.model.dispatch(CheckoutViewModel.Action.StartTimer(it.cartExpirationTime()!!))
        CheckoutViewModel.Action.DeliverySuccess()
      }
      .onErrorReturn(DeliveryErrorMapper)
}
