/*
 * Turns each tick into the minutes and seconds left until a fixed expiration time in epoch
 * milliseconds.
 */
package com.fentatra.checkout_ui.model

import rx.functions.Func1

internal class TimerMapper(private val timerExpiration: Long) : Func1<Long, Pair<Long, Long>> {
  override fun call(it: Long): Pair<Long, Long> {
    val timeNow = System.currentTimeMillis()
    val timeToExpiry = timerExpiration - timeNow
    // For example, 125000 ms left gives 2 to 5. At 1500 ms past expiry it gives 0 to -1, which
    // TimerFilter rejects.
    return (timeToExpiry / 60000) to ((timeToExpiry / 1000) % 60)
  }
}
