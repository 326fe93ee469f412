/*
 * Connects the checkout view model to the delivery screen. While a view is attached, the presenter
 * stays subscribed to the model and re-renders the view on every state change. User choices are
 * turned into dispatched navigation or delivery actions.
 */
package com.fentatra.checkout_ui.delivery

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.dranotix.partner.domain.models.GetShippingOptionsResponse
import com.fentatra.checkout_ui.model.CheckoutViewModel
import redux.api.Store

class DeliveryPresenter(val model: CheckoutViewModel) : MvpBasePresenter<DeliveryView>(), Store.Subscriber {

    /**
     * Set in attachView, so detachView must follow an attach, or reading this uninitialized
     * property throws.
     */
    lateinit var subscription: Store.Subscription

    override fun onStateChanged() {
        view?.renderModel(model)
    }

    override fun attachView(view: DeliveryView?) {
        super.attachView(view)
        subscription = model.subscribe(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscription.unsubscribe()
    }

    fun proceedFromDelivery() {
        // With no delivery method chosen, nothing happens; shipped methods go to the shipping
        // step, and any other method goes straight to payment.
        model.state.deliveryMethod?.let {
                when {
                it.isStandardShipping() ||
                            it.is2DayShipping() ||
                            it.is3DayShipping() ||
                            it.isSaturdayShipping() -> goToShipping()
                    else -> goToPayment()
                }
        }
    }

    fun goToReserve() {
        model.dispatch(CheckoutViewModel.Action.GoToReserve())
    }

    fun goToPayment() {
        // Payment is reached only once the state reports a delivery method as set; otherwise the
        // user is asked to retry.
        if (model.state.hasDeliveryMethodSet)
            model.dispatch(CheckoutViewModel.Action.GoToPayment())
        else view?.displayMessage("It looks like a delivery method was unable to be set, please try again.")
    }

    fun goToShipping() {
        model.dispatch(CheckoutViewModel.Action.GoToShipping())
    }

    fun setDeliveryMechanism(option: GetShippingOptionsResponse.ShippingOption) {
        model.dispatch(CheckoutViewModel.Action.SetDelivery(option))
    }
}
