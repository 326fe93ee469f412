/*
 * Moves the checkout to a named step; CheckoutActivity implements each call by selecting a pager
 * page.
 */
package com.fentatra.checkout_ui.view

interface CheckoutNavigator {
    fun goToCart()
    fun goToDelivery()
    fun goToPayment()
    fun goToShipping()
    fun goToSummary()
    fun goToSuccess()
}
