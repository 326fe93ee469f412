/*
 * Fragment for choosing a delivery option during checkout and showing the running price summary.
 * The injected presenter calls renderModel on each model change, and the fragment keeps that
 * latest state, builds the option list once the order is reserved, and updates the timer and fee
 * rows. Tapping an option dispatches a delivery selection. Next proceeds only when an option is
 * checked and the delivery method has finished loading; otherwise it shows a loading overlay that
 * renderModel later clears before retrying.
 */
package com.fentatra.checkout_ui.delivery

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast

import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.dranotix.partner.domain.models.GetShippingOptionsResponse
import com.fentatra.checkout_ui.R
import com.fentatra.checkout_ui.delivery.rec_view.DeliveryAdapter
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.model.CheckoutParams
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.view.CheckoutActivity
import com.fentatra.checkout_ui.view.CheckoutNavigator
import com.fentatra.checkout_ui.view.LockableSheetCallback

import kotlinx.android.synthetic.main.delivery_method.*

import javax.inject.Inject

class DeliveryViewImpl : MvpFragment<DeliveryView, DeliveryPresenter>(), DeliveryView {

    /**
     * Filled by the component in onCreate and handed to the base class through createPresenter.
     */
    @Inject lateinit var deliveryPresenter: DeliveryPresenter

    var parentCallback: CheckoutNavigator? = null
    lateinit var deliverySheet: BottomSheetBehavior<View>
    /**
     * Read from the NativeCheckout singleton when the fragment is constructed, so that singleton
     * must already hold its params by then.
     */
    val checkoutParams: CheckoutParams = NativeCheckout.getInstance().params
    /**
     * Snapshot from the most recent renderModel; validateAndProceed throws NullPointerException if
     * Next is tapped before any render has happened.
     */
    var state: CheckoutViewModel.State? = null

    override fun displayMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun listenToNavigation() {
        tv_next_delivery.setOnClickListener {
            validateAndProceed()
        }

        ll_back_delivery.setOnClickListener {
            presenter.goToReserve()
        }
    }

    internal fun validateAndProceed() {
        // Three outcomes: an option is checked and loading is done, so the flow proceeds; an
        // option is checked but still loading, so the overlay shows; nothing is checked, so a
        // snackbar shows.
        if (validateDelivery() && (state?.isDeliveryMethodLoading ?: throw NullPointerException()) == false) {
            presenter.proceedFromDelivery()
        } else if (validateDelivery() && (state?.isDeliveryMethodLoading ?: throw NullPointerException()) == true)
            // Wait for the delivery method to finish loading; renderModel retries afterwards
            ll_loading.visibility = View.VISIBLE
        else Snackbar.make(tv_next_delivery, "Please choose one of the shipping options to continue.", Snackbar.LENGTH_LONG).show()
    }

    // True if the radio button of any shown delivery option is checked
    private fun validateDelivery(): Boolean {
        var result = false
        // Throws if the adapter is not yet set; only laid-out children are inspected, and a
        // position with no child view reads as unchecked.
        for (i in 0..(rv_delivery_method.adapter!!.itemCount - 1)) {
            val rb = rv_delivery_method.getChildAt(i)?.findViewById<RadioButton>(R.id.rb_delivery_selector)

            if (rb?.isChecked == true)
                result = true
        }
        return result
    }

    override fun renderModel(model: CheckoutViewModel) {
        val modelState: CheckoutViewModel.State = model.state
        // The state is captured before posting, and all view changes are made on the UI thread
        // whichever thread the store notifies on.
        activity!!.runOnUiThread {
            state = modelState
            // The list is built only once, after reservation and while no adapter exists, so later
            // state changes leave it untouched.
            if (modelState.isReserved && rv_delivery_method.adapter == null) {
                val list = NativeCheckout.getInstance().currentState.shippingOptions()
                setupDeliveryList(list)
            }

            // Completes a deferred Next: the user taps Next while loading and the overlay shows,
            // then the next state with loading false hides it and validates again.
            if (!modelState.isDeliveryMethodLoading && ll_loading.visibility == View.VISIBLE) {
                ll_loading.visibility = View.GONE
                validateAndProceed()
            }

            val currency = checkoutParams.currency
            val locale = checkoutParams.locale
            tv_timer_delivery.text = modelState.currentTimerValue
            tv_ticket_price_summary_delivery.text = CheckoutActivity.quantityPriceString(modelState.ticketPrice, modelState.numSeats, currency, locale)
            // Each fee row appears only for a positive amount, so a service fee of 0 hides both
            // its label and value. The service fee goes through quantityPriceString with the seat
            // count, like the ticket price, while processing and shipping fees are formatted as
            // single amounts.
            if (modelState.serviceFee.toDouble() > 0) {
                tv_service_fee_delivery.visibility = View.VISIBLE
                tv_service_fee_summary_delivery.visibility = View.VISIBLE
                tv_service_fee_summary_delivery.text = CheckoutActivity.quantityPriceString(modelState.serviceFee, modelState.numSeats, currency, locale)
            } else {
                tv_service_fee_delivery.visibility = View.GONE
                tv_service_fee_summary_delivery.visibility = View.GONE
            }

            if (modelState.processingFee.toDouble() > 0) {
                tv_processing_fee_delivery.visibility = View.VISIBLE
                tv_processing_fee_summary_delivery.visibility = View.VISIBLE
                tv_processing_fee_summary_delivery.text = CheckoutActivity.formatCurrency(modelState.processingFee, currency, locale)
            } else {
                tv_processing_fee_delivery.visibility = View.GONE
                tv_processing_fee_summary_delivery.visibility = View.GONE
            }

            if (modelState.shippingFee.toDouble() > 0) {
                tv_shipping_fee_delivery.visibility = View.VISIBLE
                tv_shipping_fee_summary_delivery.visibility = View.VISIBLE
                tv_shipping_fee_summary_delivery.text = CheckoutActivity.formatCurrency(modelState.shippingFee, currency, locale)
            } else {
                tv_shipping_fee_delivery.visibility = View.GONE
                tv_shipping_fee_summary_delivery.visibility = View.GONE
            }
            tv_price_total_delivery.text = "Total ${CheckoutActivity.formatCurrency(modelState.totalString, currency, locale)}"
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement CheckoutNavigator; otherwise this cast throws
        // ClassCastException.
        parentCallback = context as CheckoutNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection here fills deliveryPresenter so that createPresenter has an instance to
        // return.
        NativeCheckout.getInstance().component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.delivery_method, container, false)
    }

    override fun createPresenter(): DeliveryPresenter {
        return deliveryPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet opens expanded, and LockableSheetCallback receives its state changes.
        deliverySheet = BottomSheetBehavior.from(bottom_sheet_delivery)

        deliverySheet.setBottomSheetCallback(LockableSheetCallback(deliverySheet))
        deliverySheet.state = BottomSheetBehavior.STATE_EXPANDED

        // Click listeners use synthetic view references, so they are wired only after the layout
        // exists.
        listenToNavigation()
    }

    internal fun setupDeliveryList(options: List<GetShippingOptionsResponse.ShippingOption>) {
        // Each option tap is forwarded through toggleDeliverySelection to the presenter, which
        // dispatches SetDelivery.
        rv_delivery_method.adapter = DeliveryAdapter(options, { toggleDeliverySelection(it) })
        rv_delivery_method.layoutManager = LinearLayoutManager(context)
    }

    private fun toggleDeliverySelection(option: GetShippingOptionsResponse.ShippingOption) {
        presenter.setDeliveryMechanism(option)
    }
}
