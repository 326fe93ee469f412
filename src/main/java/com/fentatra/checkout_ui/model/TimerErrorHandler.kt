/*
 * Logs any error from the timer stream at error level and does nothing else.
 */
package com.fentatra.checkout_ui.model

import rx.functions.Action1

import timber.log.Timber

internal object TimerErrorHandler : Action1<Throwable> {
  override fun call(it: Throwable?) {
    Timber.e("Error from pair emission / start timer  [$it]")
  }
}
