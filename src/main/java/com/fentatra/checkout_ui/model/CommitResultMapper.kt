/*
 * Maps a commit result to an action. A non-empty order number gives CommitSuccess with the
 * redemption URL, and an empty one gives CommitFailure.
 */
package com.fentatra.checkout_ui.model

import com.dranotix.partner.domain.checkout.CheckoutState

import rx.functions.Func1

import timber.log.Timber

internal object CommitResultMapper : Func1<CheckoutState, Any> {
  override fun call(it: CheckoutState): Any =
    if (it.commitCartResponse().orderNumber.isNotEmpty()) {
      // If the order number is set but the URL is null, this throws. The upstream onErrorReturn
      // then turns that into CommitFailure.
      CheckoutViewModel.Action.CommitSuccess(it.commitCartResponse().redemptionUrl!!)
    } else if (it.commitCartResponse().orderNumber.isEmpty()) {
      CheckoutViewModel.Action.CommitFailure()
    } else {
      Timber.e("Purchase Error [$it]")
    }
}
