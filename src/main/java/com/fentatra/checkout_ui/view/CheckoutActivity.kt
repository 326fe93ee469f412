/*
 * Runs a multi-step checkout as six fragment pages in a pager, and moves between them whenever the
 * presenter pushes a view model into renderModel. renderModel reads the model's state on the UI
 * thread and can raise failure or expiry dialogs. It also records whether the purchase finished or
 * a commit is running, and pages to each step whose visibility flag is set. Those two recorded
 * flags then decide how a back press behaves. Every way out goes through finish, which resets the
 * model state and deletes the cart. The activity result set just before tells the caller whether
 * the purchase succeeded, failed or was cancelled.
 */
package com.fentatra.checkout_ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.annotation.AttrRes
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast

import com.hannesdorfmann.mosby.mvp.MvpActivity
import com.fentatra.checkout_ui.R
import com.fentatra.checkout_ui.cart.CartViewImpl
import com.fentatra.checkout_ui.delivery.DeliveryViewImpl
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.payment.PaymentViewImpl
import com.fentatra.checkout_ui.presenter.CheckoutPresenter
import com.fentatra.checkout_ui.shipping.ShippingViewImpl
import com.fentatra.checkout_ui.success.SuccessViewImpl
import com.fentatra.checkout_ui.summary.SummaryViewImpl

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CheckoutActivity : MvpActivity<CheckoutView, CheckoutPresenter>(), CheckoutView, CheckoutNavigator{
    /**
     * Tells the presenter the timer ran out, then shows a dialog that an outside touch cannot
     * dismiss; its OK button closes the activity.
     */
    override fun notifyUserTimerExpired() {
        presenter.onTimerExpired()
        val dialogBuilder = AlertDialog.Builder(this, R.style.checkoutDialog)
        dialogBuilder.setTitle(getString(R.string.expired_dialog_title))
        dialogBuilder.setMessage(getString(R.string.expired_dialog_message))
        val okButton: String = getString(android.R.string.ok)
        dialogBuilder.setPositiveButton(okButton) { origDialog, _ ->
            origDialog.dismiss()
            finish()
        }
        // The dialog is skipped once the activity is finishing, so it is never attached to a
        // window that is going away.
        if (!isFinishing) {
            val dialog = dialogBuilder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Page indices; they must match the order of fragments handed to EventPagerAdapter in
     * setupViewPager, because every goTo method selects a page by these positions.
     */
    companion object {
        val CART = 0
        val DELIVERY = 1
        val SHIPPING = 2
        val PAYMENT = 3
        val SUMMARY = 4
        val SUCCESS = 5
        private val df= DecimalFormat("$#.00")

        /**
         * The currency code is uppercased, so "usd" is accepted; an unknown code makes
         * Currency.getInstance throw. An empty price or exactly "0.0" yields "", but "0" or "0.00"
         * still gets formatted, and a non-numeric price throws from toFloat.
         */
        fun formatCurrency(price: String, currency: String, locale: String) : String {
            val currencyType = Currency.getInstance(currency.uppercase())
            val format = NumberFormat.getCurrencyInstance( Locale( locale ) )
            format.currency = currencyType
            return if ( price.isNotEmpty() && price != "0.0") format.format(price.toFloat()) else ""
        }

        /**
         * Example: price "0.0" with quantity 2 gives " x 2", because formatCurrency returns an
         * empty string for that price.
         */
        fun quantityPriceString(price: String, quantity: Int, currency: String, locale: String): String {
            return formatCurrency(price, currency, locale) + " x " + quantity
        }
    }

    override fun goToCart() {
        // Looks the pager up by id on every call; the !! throws if the layout has no vp_checkout,
        // and true animates the page change.
        findViewById<CheckoutViewPager>(R.id.vp_checkout)!!.setCurrentItem(CART, true)
    }

    override fun goToDelivery() {
        findViewById<CheckoutViewPager>(R.id.vp_checkout)!!.setCurrentItem(DELIVERY, true)
    }

    override fun goToPayment() {
        findViewById<CheckoutViewPager>(R.id.vp_checkout)!!.setCurrentItem(PAYMENT, true)

    }

    override fun goToShipping() {
        findViewById<CheckoutViewPager>(R.id.vp_checkout)!!.setCurrentItem(SHIPPING, true)

    }

    override fun goToSummary() {
        findViewById<CheckoutViewPager>(R.id.vp_checkout)!!.setCurrentItem(SUMMARY, true)
    }

    override fun goToSuccess() {
        findViewById<CheckoutViewPager>(R.id.vp_checkout)!!.setCurrentItem(SUCCESS, true)
    }

    override fun displayMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun renderModel(model: CheckoutViewModel) {
        // The state is read before posting, and all rendering is queued with runOnUiThread, so the
        // presenter may call this from any thread.
        val state = model.state
        runOnUiThread {
            if (!isFinishing) {
                // The failure dialog is raised before the flags and pages are updated, so the
                // dialog appears even when a page change follows.
                if (state.didTerminalEventOccur) {
                    // a terminal event happened
                    // display error to user and set activity as canceled
                    showTicketReserveFailure(state)
                }
                // Both flags are overwritten on every render and are read later by onBackPressed.
                checkoutFinished = state.purchaseComplete
                if (checkoutFinished) {
                    // finished purchase
                    setSuccessResultData(state)
                }
                commitInProgress = state.isCommitting

                // Each true flag triggers its own page change in this order, so the last true one
                // wins; with cart and payment both visible, the pager ends on PAYMENT.
                if(state.isCartVisible) goToCart()
                if(state.isDeliveryVisible) goToDelivery()
                if(state.isShippingVisible) goToShipping()
                if(state.isPaymentVisible) goToPayment()
                if(state.isSummaryVisible) goToSummary()
                if(state.isSuccessVisible) goToSuccess()
                if(state.isCartExpired) notifyUserTimerExpired()
            }
        }
    }

    /**
     * Filled by the injector in onCreate and handed to Mosby through createPresenter.
     */
    @Inject
    lateinit var checkoutPresenter: CheckoutPresenter

    internal var checkoutFinished = false
    internal var commitInProgress = false

    /**
     * Builds the success result from NativeCheckout params (event header and quantity) plus the
     * state's total price; a null state puts a null price extra. Runs when a render reports the
     * purchase complete, and again on a back press after completion.
     */
    internal fun setSuccessResultData(state: CheckoutViewModel.State?) {
        val currentIntent = Intent()
        val params = NativeCheckout.getInstance().params
        currentIntent.putExtra(NativeCheckout.EXTRA_ATTRACTION_NAME, params.eventHeader)
        currentIntent.putExtra(NativeCheckout.EXTRA_TICKET_QUANTITY, params.quantity)
        currentIntent.putExtra(NativeCheckout.EXTRA_PURCHASE_PRICE, state?.totalPrice)

        setResult(NativeCheckout.RESULT_PURCHASE_SUCCESS, currentIntent)
    }

    /**
     * Kept so that repeated terminal-event renders do not stack a second dialog while one is
     * showing.
     */
    private var failureDialog: AlertDialog? = null
    /**
     * Tell users their selected event ticket was not reserved
     */
    fun showTicketReserveFailure(state: CheckoutViewModel.State) {
        if (failureDialog != null) {
            // if the dialog is here don't start another one
            if (failureDialog!!.isShowing) return
        }
        val builder = AlertDialog.Builder(this, R.style.checkoutDialog)
        builder.setTitle("An error occured")
        builder.setMessage("We were unable to reserve the requested tickets.")
        val okButton = getString(android.R.string.ok)
        builder.setPositiveButton(okButton) { origDialog, _ ->
            presenter.detachView(false)
            origDialog.dismiss()
            findViewById<View>(R.id.touch_outside)!!.postDelayed({
                setFailureResultData(state)
                finish()
            },
                    750)
        }
        failureDialog = builder.create()
        failureDialog?.setCanceledOnTouchOutside(false)
        failureDialog?.show()
    }

    /**
     * Set the result data of the activity as a failed reservation
     */
    internal fun setFailureResultData(state: CheckoutViewModel.State) {
        // A reservation that succeeded means the purchase itself failed; otherwise the reservation
        // step failed.
        if (state.isReserved) {
            setResult(NativeCheckout.RESULT_PURCHASE_FAILURE)
        } else {
            setResult(NativeCheckout.RESULT_RESERVE_FAILURE)
        }
    }

    override fun createPresenter(): CheckoutPresenter {
        // Returns the injected instance, so injection must already have happened when Mosby asks
        // for the presenter.
        return checkoutPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so checkoutPresenter is set before the base class
        // can ask createPresenter for it.
        NativeCheckout.getInstance().component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_checkout)
        // Tapping the area outside the checkout content asks the user to confirm leaving, the same
        // as a back press.
        findViewById<View>(R.id.touch_outside)!!.setOnClickListener { warnUserOnLeaveAttempt() }

        setupViewPager()
    }

    private fun setupViewPager() {
        val fragmentManager = supportFragmentManager
                val pageAdapter: EventPagerAdapter = EventPagerAdapter(fragmentManager, listOf(CartViewImpl(),
                        DeliveryViewImpl(), ShippingViewImpl(),
                        PaymentViewImpl(), SummaryViewImpl(),
                        SuccessViewImpl()))
        findViewById<CheckoutViewPager>(R.id.vp_checkout)!!.setAdapter(pageAdapter)
        // With six pages the limit is 5, so every page stays alive and keeps its state while the
        // user moves between steps.
        findViewById<CheckoutViewPager>(R.id.vp_checkout)!!.setOffscreenPageLimit(pageAdapter.getCount() - 1)
    }

    override fun onResume() {
        // Reapplied on every resume, before super.onResume, so full screen is restored whenever
        // the activity returns to the front.
        setupFullScreen()
        super.onResume()
    }

    // Hides the status bar
    fun setupFullScreen() {
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
        // Assigning the flag alone replaces any other system UI visibility flags set on the decor
        // view.
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Allow users to rethink leaving
     */
    override fun onBackPressed() {
        // Before completion with no commit running, ask to confirm; during a commit, block leaving
        // with a snackbar; after completion, set the success result and close.
        if (!checkoutFinished && !commitInProgress) {
            warnUserOnLeaveAttempt()
        } else if (!checkoutFinished && commitInProgress) {
            Snackbar.make(findViewById<View>(R.id.touch_outside)!!,
                    "You cannot go back at this time",
                    Snackbar.LENGTH_LONG).show()
        } else if (checkoutFinished) {
            setSuccessResultData(presenter.model.state)
            finish()
        } else {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    /**
     * Serves a fixed list of fragments created once in setupViewPager; getItem returns the same
     * instance for a position each time, and titles are empty.
     */
    inner class EventPagerAdapter(fragmentManager: FragmentManager,
                                  val pages: List<Fragment>  )
        : FragmentStatePagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return pages.size
        }

        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }

    override fun finish() {
        // Every exit path, whether a dialog button or a back press, passes here, so the model is
        // reset and the cart deleted before the activity closes.
        presenter.model.dispatch( CheckoutViewModel.Action.ResetState())
        NativeCheckout.getInstance().deleteCart()
        super.finish()
    }

    /**
     * Set the status bar color
     * @param dim whether the screen is dimming
     */
    private fun setStatusBarDim(dim: Boolean) {
        // statusBarColor exists only from API 21. When not dimming, the color comes from the
        // theme's colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= 21) {
            with(window) {
                statusBarColor = if (dim) Color.TRANSPARENT else ContextCompat.getColor(this@CheckoutActivity, getThemedResId(R.attr.colorPrimaryDark))
            }
        }
    }

    /**
     * Gets the resource id that the current theme assigns to an attribute
     * @param attr the theme attribute to resolve
     * @return the resource id for the attribute, or 0 if none is set
     */
    private fun getThemedResId(@AttrRes attr: Int): Int {
        // Reads the single requested attribute at index 0, defaulting to 0. The TypedArray is
        // recycled only after the id is read, because recycling releases it for reuse.
        val a = theme.obtainStyledAttributes(intArrayOf(attr))
        val resId = a.getResourceId(0, 0)
        a.recycle()
        return resId
    }

    /**
     * Warn user on any sort of back press attempted
     * If user agrees then cancel out
     */
    override fun warnUserOnLeaveAttempt() {
        // OK sets RESULT_USER_CANCEL and closes through finish; Cancel only dismisses. After five
        // seconds a posted check dismisses the dialog, which leaves the user in checkout.
        val builder = AlertDialog.Builder(this, R.style.checkoutDialog)
        builder.setTitle(getString(R.string.back_dialog_title))
        builder.setMessage(getString(R.string.back_dialog_message))
        val okButton = getString(android.R.string.ok)
        builder.setPositiveButton(okButton) { origDialog, _ ->
            origDialog.dismiss()
            setResult(NativeCheckout.RESULT_USER_CANCEL)
            finish()
        }
        val cancelButton = getString(android.R.string.cancel)
        builder.setNegativeButton(cancelButton) { origDialog, _ -> origDialog.dismiss() }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // dismiss dialog automatically, decision will default to cancel
        findViewById<View>(R.id.touch_outside)!!.postDelayed({
            // only while the activity is still alive
            if (!isFinishing && dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }, TimeUnit.SECONDS.toMillis(5L))
    }
}
