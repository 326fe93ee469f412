/*
 * Presenter for the payment step. On attach it subscribes to the checkout model and re-renders the
 * view on each state change; navigation and payment choices become dispatched actions.
 */
package com.fentatra.checkout_ui.payment

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.fentatra.checkout_ui.domain_classes.Card
import com.fentatra.checkout_ui.model.CheckoutViewModel

import redux.api.Store

class PaymentPresenter(val model: CheckoutViewModel):MvpBasePresenter<PaymentView>(), redux.api.Store.Subscriber {
    /**
     * Assigned only in attachView, so detachView must follow an attach or reading this lateinit
     * property throws.
     */
    lateinit open var subscription: Store.Subscription


    override fun onStateChanged() {
        // The view is null after detach, so a late notification renders nothing.
        view?.renderModel(model)
    }

    override fun attachView(view: PaymentView?) {
        super.attachView(view)
        subscription = model.subscribe(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscription.unsubscribe()
    }

    fun goToDelivery(){
        model.dispatch(CheckoutViewModel.Action.GoToDelivery())
    }

    fun goToSummary(){
        model.dispatch(CheckoutViewModel.Action.GoToSummary())
    }

    fun setPaymentMethod(card: Card, email: String){
        // The address comes from the current model state, so the payment action carries whatever
        // address was set earlier.
        model.dispatch(CheckoutViewModel.Action.SetPayment(card,model.state.address,email))
    }

}
