/*
 * Connects the checkout store to a SummaryView. Attaching subscribes to the model and asks the
 * view to check its visibility against the price, each state change re-renders, and detaching
 * unsubscribes. User actions become dispatches to the store: confirming commits the order and
 * returning goes to payment.
 */
package com.fentatra.checkout_ui.summary

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.fentatra.checkout_ui.model.CheckoutViewModel
import redux.api.Store

class SummaryPresenter(val model: CheckoutViewModel) : MvpBasePresenter<SummaryView>(),
                                                       Store.Subscriber {

    override fun onStateChanged() {
        view?.renderModel(model)
    }

    lateinit var subscription: Store.Subscription

    override fun attachView(view: SummaryView?) {
        super.attachView(view)
        subscription = model.subscribe(this)
        view?.checkViewVisibilityBasedOnPrice()
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscription.unsubscribe()
    }

    fun confirmOrder() {
        // The commit is dispatched only when a payment method is set; otherwise the store is
        // untouched and only an attached view shows a retry message.
        if (model.state.hasPaymentMethodSet) {
            model.dispatch(CheckoutViewModel.Action.CommitOrder())
        } else {
            view?.displayMessage("It looks like we were unable to set your payment method, please try again")
        }
    }

    /**
     * Backing out of the confirmation dispatches the same GoToPayment action as navigating forward
     * to payment.
     */
    fun returnFromConfirm() {
        goToPayment()
    }

    private fun goToPayment() {
        model.dispatch(CheckoutViewModel.Action.GoToPayment())
    }
}
