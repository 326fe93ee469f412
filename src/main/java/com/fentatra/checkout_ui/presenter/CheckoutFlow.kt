package com.fentatra.checkout_ui.presenter

import android.app.Activity
import com.dranotix.partner.domain.checkout.CheckoutState
import com.fentatra.checkout_ui.model.CheckoutParams
import rx.Observable

/**
 * The checkout's steps as the screens start them: launch with params, reserve the cart, commit it.
 */
interface CheckoutFlow {
    fun clearCheckoutState()
    fun start(activity: Activity, params: CheckoutParams)
    fun observeCart(): Observable<CheckoutState>
    fun observeCommit(): Observable<CheckoutState>
}
