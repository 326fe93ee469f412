package com.fentatra.checkout_ui.model

import redux.api.Store

import rx.Observable

internal class ReserveEpic(val model: CheckoutViewModel) : Epic<CheckoutViewModel.State> {
  override fun invoke(actions: Observable<out Any>, store: Store<CheckoutViewModel.State>): Observable<Any> =
    actions.ofType(CheckoutViewModel.Action.ReserveTickets::class.java)
      .flatMap {
        // A failed reserve ends its own request, not the epic: the next ReserveTickets reserves again.
        ReserveCartObserver.call(it)
          .map(ReserveCartMapper(this))
          .doOnError(ReserveErrorHandler(this))
          .onErrorResumeNext(Observable.empty())
      }
}
