/*
 * Turns each SetDelivery action into the shipping request built by SetDeliveryFlatMapper and
 * merges its success or failure action into the epic's output.
 */
package com.fentatra.checkout_ui.model

import redux.api.Store

import rx.Observable

internal class SetDeliveryEpic(
  val model: CheckoutViewModel
) : Epic<CheckoutViewModel.State> {

  override fun invoke(actions: Observable<out Any>, store: Store<CheckoutViewModel.State>): Observable<Any> =
    actions.ofType(CheckoutViewModel.Action.SetDelivery::class.java)
      .flatMap(SetDeliveryFlatMapper(this))
}
