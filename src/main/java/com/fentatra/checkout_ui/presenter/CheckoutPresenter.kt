/*
 * Presenter for the outer checkout screen. While a view is attached it re-renders on every model
 * notification, and it turns timer expiry into a state reset.
 */
package com.fentatra.checkout_ui.presenter

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.view.CheckoutView

import redux.api.Store

class CheckoutPresenter(val checkout: NativeCheckout,
                             val model: CheckoutViewModel): MvpBasePresenter<CheckoutView>(), redux.api.Store.Subscriber {
    /**
     * Assigned in attachView and released in detachView; unsubscribing without a prior attach
     * throws because the property is lateinit.
     */
    lateinit open var subscription: Store.Subscription

    override fun onStateChanged() {
        view?.renderModel(model)
    }

    override fun attachView(view: CheckoutView?) {
        super.attachView(view)
        subscription = model.subscribe(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscription.unsubscribe()
    }

    /**
     * Dispatches ResetState so the model leaves the current checkout state when the timer expires.
     */
    fun onTimerExpired(){
        model.dispatch(CheckoutViewModel.Action.ResetState())
    }


}
