/*
 * Keeps only countdown pairs whose minutes and seconds are both non-negative.
 */
package com.fentatra.checkout_ui.model

import rx.functions.Func1

internal object TimerFilter : Func1<Pair<Long, Long>, Boolean> {
  override fun call(it: Pair<Long, Long>): Boolean = it.first >= 0 && it.second >= 0
}
