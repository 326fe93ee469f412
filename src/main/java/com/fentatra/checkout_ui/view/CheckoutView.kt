/*
 * The calls a presenter makes on its checkout view: render model state, show a message, raise
 * expiry or leave dialogs.
 */
package com.fentatra.checkout_ui.view

import com.hannesdorfmann.mosby.mvp.MvpView
import com.fentatra.checkout_ui.model.CheckoutViewModel

interface CheckoutView : MvpView {
    fun renderModel(model: CheckoutViewModel)
    fun displayMessage(message: String)
    fun notifyUserTimerExpired()
    fun warnUserOnLeaveAttempt()
}
