/*
 * Turns each SetPayment action into the payment request built by SetPaymentFlatMapper and merges
 * its result action into the epic's output.
 */
package com.fentatra.checkout_ui.model

import redux.api.Store

import rx.Observable

internal class SetPaymentEpic(
  val model: CheckoutViewModel
) : Epic<CheckoutViewModel.State> {

  override fun invoke(actions: Observable<out Any>, store: Store<CheckoutViewModel.State>): Observable<Any> =
    actions.ofType(CheckoutViewModel.Action.SetPayment::class.java)
      .flatMap(SetPaymentFlatMapper(this))
}
