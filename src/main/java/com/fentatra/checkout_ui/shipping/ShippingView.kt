/*
 * Contract for the shipping screen: render model state and show messages from the presenter.
 */
package com.fentatra.checkout_ui.shipping

import com.hannesdorfmann.mosby.mvp.MvpView
import com.fentatra.checkout_ui.model.CheckoutViewModel

interface ShippingView: MvpView{
    fun displayMessage(message: String)
    fun renderModel(model: CheckoutViewModel)
    fun listenToNavigation()
}
