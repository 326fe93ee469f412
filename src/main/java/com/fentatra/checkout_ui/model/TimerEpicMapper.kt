/*
 * Restarts the model's countdown from the expiration held in the model's state, not from the
 * action passed in.
 */
package com.fentatra.checkout_ui.model

import rx.functions.Func1

internal class TimerEpicMapper(private val epic: TimerEpic) : Func1<CheckoutViewModel.Action.StartTimer, Unit> {
  override fun call(t: CheckoutViewModel.Action.StartTimer?) = epic.model.startTimer(
    epic.model.state.timerExpiration
  )
}
