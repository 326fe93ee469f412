/*
 * Connects the checkout model to the cart screen. While a view is attached, the presenter stays
 * subscribed to the model and re-renders on every state change. Its two commands dispatch actions
 * into the same model.
 */
package com.fentatra.checkout_ui.cart

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.fentatra.checkout_ui.model.CheckoutViewModel
import redux.api.Store

class CartPresenter(val model: CheckoutViewModel) : MvpBasePresenter<CartView>(), Store.Subscriber {

	lateinit var subscription: Store.Subscription

	override fun onStateChanged() {
		view?.renderModel(model)
	}

	override fun attachView(view: CartView?) {
		super.attachView(view)
		subscription = model.subscribe(this)
	}

	override fun detachView(retainInstance: Boolean) {
		super.detachView(retainInstance)
		// This needs a prior attachView, since the lateinit subscription is only assigned there.
		subscription.unsubscribe()
	}

	fun reserveTicketsAndCreateCart() {
		model.dispatch(CheckoutViewModel.Action.ReserveTickets())
	}

	fun goToDelivery() {
		model.dispatch(CheckoutViewModel.Action.GoToDelivery())
	}
}
