/*
 * Contract the cart presenter drives: wiring navigation, rendering model state and hiding the
 * loader.
 */
package com.fentatra.checkout_ui.cart

import com.hannesdorfmann.mosby.mvp.MvpView
import com.fentatra.checkout_ui.model.CheckoutViewModel

interface CartView : MvpView {
	fun listenToNavigation()
	fun renderModel(model: CheckoutViewModel)
	fun showTicketReserveSuccess()
}
