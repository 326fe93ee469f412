/*
 * Turns each CommitOrder action into the commit request built by CommitOrderFlatMapper and merges
 * the resulting success or failure actions into the epic's output.
 */
package com.fentatra.checkout_ui.model

import redux.api.Store

import rx.Observable

internal class CommitEpic(
  val model: CheckoutViewModel
) : Epic<CheckoutViewModel.State> {

  override fun invoke(
    actions: Observable<out Any>,
    store: Store<CheckoutViewModel.State>
  ): Observable<Any> =
    actions.ofType(CheckoutViewModel.Action.CommitOrder::class.java)
      .flatMap(CommitOrderFlatMapper(this))
}
