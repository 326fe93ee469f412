/*
 * Contract the delivery presenter uses to push checkout state, wire navigation and show messages.
 */
package com.fentatra.checkout_ui.delivery

import com.hannesdorfmann.mosby.mvp.MvpView
import com.fentatra.checkout_ui.model.CheckoutViewModel

interface DeliveryView : MvpView {
    fun renderModel(model: CheckoutViewModel)
    fun listenToNavigation()
    fun displayMessage(message: String)
}
