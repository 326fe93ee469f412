package com.fentatra.checkout_ui.model

import rx.functions.Func1

/**
 * Replaces any delivery error with a DeliveryFailure action and discards the throwable.
 */
internal object DeliveryErrorMapper : Func1<Throwable, Any> {
  override fun call(it: Throwable): Any = CheckoutViewModel.Action.DeliveryFailure()
}
