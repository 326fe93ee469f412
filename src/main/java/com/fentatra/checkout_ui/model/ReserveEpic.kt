package com.fentatra.checkout_ui.model

import redux.api.Store

import rx.Observable

internal class ReserveEpic(val model: CheckoutViewModel) : Epic<CheckoutViewModel.State> {
  override fun invoke(actions: Observable<out Any>, store: Store<CheckoutViewModel.State>): Observable<Any> =
    actions.ofType(CheckoutViewModel.Action.ReserveTickets::class.java)
      .flatMap(ReserveCartObserver)
      .map(ReserveCartMapper(this))
      .doOnError(ReserveErrorHandler(this))
}
