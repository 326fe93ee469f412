package com.fentatra.checkout_ui.model

import rx.functions.Func1

/**
 * Replaces any commit error with a CommitFailure action and discards the throwable.
 */
internal object CommitErrorMapper : Func1<Throwable, Any> {
  override fun call(it: Throwable): Any = CheckoutViewModel.Action.CommitFailure()
}
