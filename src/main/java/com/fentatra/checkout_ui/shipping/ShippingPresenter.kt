/*
 * Presenter for the shipping step. Its subscription lifecycle matches the other presenters. It
 * dispatches address and navigation actions, and it refuses to move to payment until the model
 * reports a delivery method.
 */
package com.fentatra.checkout_ui.shipping

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.fentatra.checkout_ui.domain_classes.Address
import com.fentatra.checkout_ui.model.CheckoutViewModel

import redux.api.Store

class ShippingPresenter(val model: CheckoutViewModel): MvpBasePresenter<ShippingView>(), redux.api.Store.Subscriber {
    /**
     * Set in attachView and released in detachView; an unmatched detach throws.
     */
    lateinit open var subscription: Store.Subscription

    override fun onStateChanged() {
        view?.renderModel(model)
    }

    override fun attachView(view: ShippingView?) {
        super.attachView(view)
        subscription = model.subscribe(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscription.unsubscribe()
    }

    fun setShipping(address: Address){
        model.dispatch(CheckoutViewModel.Action.SetAddress(address))
    }

    fun goToDelivery(){
        model.dispatch(CheckoutViewModel.Action.GoToDelivery())
    }

    fun goToPayment(){
        // Reads the flag from the current store state at call time, not from the last rendered
        // state.
        if(model.state.hasDeliveryMethodSet){
            model.dispatch(CheckoutViewModel.Action.GoToPayment())
        }else{
            // Shown only while a view is attached.
            view?.displayMessage("It looks like a delivery method was unable to be set, please try again.")
        }
    }


}
