/*
 * Declares what a summary screen offers: drawing the model, adjusting visibility by price after
 * attach, showing a message, and listening to navigation.
 */
package com.fentatra.checkout_ui.summary

import com.hannesdorfmann.mosby.mvp.MvpView
import com.fentatra.checkout_ui.model.CheckoutViewModel

interface SummaryView : MvpView {
    fun renderModel(model: CheckoutViewModel)
    fun checkViewVisibilityBasedOnPrice(): Any

    fun displayMessage(message: String)

    fun listenToNavigation()
}
