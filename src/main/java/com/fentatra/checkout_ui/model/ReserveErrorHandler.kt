/*
 * Reports a failed reserve by dispatching ReserveFailure directly to the model. It adds no action
 * to the epic's output stream.
 */
package com.fentatra.checkout_ui.model

import rx.functions.Action1

internal class ReserveErrorHandler(private val epic: ReserveEpic) : Action1<Throwable> {
  override fun call(t: Throwable?) {
    epic.model.dispatch(CheckoutViewModel.Action.ReserveFailure())
  }
}
