/*
 * Declares the single callback a presenter uses to hand over the checkout model.
 */
package com.fentatra.checkout_ui.success

import com.hannesdorfmann.mosby.mvp.MvpView
import com.fentatra.checkout_ui.model.CheckoutViewModel

interface SuccessView : MvpView {
    fun renderModel(model: CheckoutViewModel)
}
