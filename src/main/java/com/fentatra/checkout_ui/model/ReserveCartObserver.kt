package com.fentatra.checkout_ui.model

import com.dranotix.partner.domain.checkout.CheckoutState
import com.fentatra.checkout_ui.di.NativeCheckout

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * Starts the cart request for a ReserveTickets action without reading the action's contents. The
 * request runs on the io scheduler, and the checkout state is delivered on the main thread, where
 * ReserveCartMapper then runs.
 */
internal object ReserveCartObserver : Func1<CheckoutViewModel.Action.ReserveTickets, Observable<CheckoutState>> {
  override fun call(reserveTickets: CheckoutViewModel.Action.ReserveTickets): Observable<CheckoutState> =
    NativeCheckout.getInstance()
      .observeCart()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
}
