package com.fentatra.checkout_ui.model

import rx.functions.Func1

/**
 * Replaces any payment error with a PaymentFailure action and discards the throwable.
 */
internal object PaymentErrorMapper : Func1<Throwable, Any> {
  override fun call(it: Throwable): Any = CheckoutViewModel.Action.PaymentFailure()
}
