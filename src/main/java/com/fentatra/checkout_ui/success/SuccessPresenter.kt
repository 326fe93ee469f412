/*
 * Connects the checkout store to a SuccessView: attaching subscribes the presenter to the model,
 * each state change re-renders the attached view, and detaching unsubscribes.
 */
package com.fentatra.checkout_ui.success

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.fentatra.checkout_ui.model.CheckoutViewModel
import redux.api.Store

class SuccessPresenter(val model: CheckoutViewModel) : MvpBasePresenter<SuccessView>(),
                                                       Store.Subscriber {

    override fun onStateChanged() {
        view?.renderModel(model)
    }

    lateinit var subscription: Store.Subscription

    override fun attachView(view: SuccessView?) {
        super.attachView(view)
        // Detach unsubscribes this lateinit field, so attach has to run first.
        subscription = model.subscribe(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscription.unsubscribe()
    }
}
