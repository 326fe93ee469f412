/*
 * Contract the payment presenter pushes checkout model state into.
 */
package com.fentatra.checkout_ui.payment

import com.hannesdorfmann.mosby.mvp.MvpView
import com.fentatra.checkout_ui.model.CheckoutViewModel

interface PaymentView: MvpView {
    fun renderModel(model: CheckoutViewModel)
    fun listenToNavigation()
}
