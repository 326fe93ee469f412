/*
 * Runs the commit for a CommitOrder action. It stops the cart countdown first, then maps the
 * commit result to an action, or maps an error to CommitFailure.
 */
package com.fentatra.checkout_ui.model

import com.fentatra.checkout_ui.di.NativeCheckout

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

internal class CommitOrderFlatMapper(
  private val epic: CommitEpic
) : Func1<CheckoutViewModel.Action.CommitOrder, Observable<Any>> {
  override fun call(it: CheckoutViewModel.Action.CommitOrder): Observable<Any> {
    // The safe call does nothing when no timer is running.
    epic.model.timerSubscription?.unsubscribe()
    // Because onErrorReturn turns errors into an action, a failed commit ends only this inner
    // stream. The epic stays alive for the next CommitOrder. The request runs on the io scheduler
    // and results arrive on the main thread.
    return NativeCheckout.getInstance()
      .observeCommit()
      .map(CommitResultMapper)
      .onErrorReturn(CommitErrorMapper)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }
}
