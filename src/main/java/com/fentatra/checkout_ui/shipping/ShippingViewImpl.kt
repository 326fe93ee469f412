/*
 * Shows a bottom-sheet form that collects a US shipping address and passes it to the presenter.
 * When the view is created, the sheet is expanded under a LockableSheetCallback, the state spinner
 * is filled from a string-array resource, and the click listeners are wired. Tapping next
 * validates street, city, state and postal code, flags any that are empty, and only when all pass
 * builds an Address, stores it through the presenter and moves to payment. Back goes to delivery
 * without validating. The presenter comes from field injection done in onCreate.
 */
package com.fentatra.checkout_ui.shipping

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.AppCompatSpinner
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.dranotix.partner.domain.checkout.PaymentDataFull
import com.fentatra.checkout_ui.R
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.domain_classes.Address
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.view.LockableSheetCallback

import javax.inject.Inject

class ShippingViewImpl : MvpFragment<ShippingView, ShippingPresenter>(), ShippingView, AdapterView.OnItemSelectedListener {

    /**
     * Set by NativeCheckout's component in onCreate and handed to the MVP base class through
     * createPresenter.
     */
    @Inject
    lateinit var shippingPresenter: ShippingPresenter

    lateinit
    var shippingSheet: BottomSheetBehavior<View>
    lateinit
    var stateSpinner: Spinner

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    /**
     * Only the timer label is read from the model; the update is posted to the UI thread because
     * view text must be set there.
     */
    override fun renderModel(model: CheckoutViewModel) {
        val state = model.state
        activity!!.runOnUiThread {
            view!!.findViewById<TextView>(R.id.tv_timer_shipping)!!.text = state.currentTimerValue
        }
    }

    override fun listenToNavigation() {
        view!!.findViewById<TextView>(R.id.tv_next_shipping)!!.setOnClickListener {
            if (validateShipping()) {
                presenter.setShipping(buildAddress())
                presenter.goToPayment()
            }
        }

        view!!.findViewById<LinearLayout>(R.id.ll_back_shipping)!!.setOnClickListener {
            presenter.goToDelivery()
        }
    }

    private fun validateShipping(): Boolean {
        // All four checks run and set their markers before the result is combined, so every empty
        // field is flagged at once rather than stopping at the first.
        view!!.findViewById<TextInputLayout>(R.id.tip_street_address)!!.error = if (isLineOneValid()) null else "Required"
        view!!.findViewById<TextInputLayout>(R.id.tip_city)!!.error = if (isCityValid()) null else "Required"
        // The spinner has no TextInputLayout to hold an error, so a missing state is reported with
        // a toast instead.
        if (!isStateValid()) Toast.makeText(context, "Please select a State for your billing address.", Toast.LENGTH_SHORT).show()
        view!!.findViewById<TextInputLayout>(R.id.tip_postal)!!.error = if (!isZipValid()) "Required" else null

        // Each check is evaluated again here; the error markers set above do not feed this result.
        val validateFields = listOf(isLineOneValid(),
                isCityValid(),
                isStateValid(),
                isZipValid())
        return validateFields.all { it }
    }

    fun isLineOneValid() : Boolean {
        // Any non-empty text passes, so a field holding only spaces counts as filled.
        return view!!.findViewById<TextInputLayout>(R.id.tip_street_address)!!.editText?.text.toString().isNotEmpty()
    }

    fun isCityValid() : Boolean {
        return view!!.findViewById<TextInputLayout>(R.id.tip_city)!!.editText?.text.toString().isNotEmpty()
    }

    fun isStateValid() : Boolean {
        // The item "State" is treated as no selection; the String cast relies on the string-array
        // adapter set in setupSpinner.
        return view!!.findViewById<AppCompatSpinner>(R.id.spin_state)!!.selectedItem as String != "State"
    }

    fun isZipValid() : Boolean {
        return view!!.findViewById<TextInputLayout>(R.id.tip_postal)!!.editText?.text.toString().isNotEmpty()
    }

    private fun buildAddress(): Address {
        val line1 = view!!.findViewById<TextInputLayout>(R.id.tip_street_address)!!.editText?.text.toString()
        // The second street line is never validated and may be an empty string in the Address.
        val line2 = view!!.findViewById<TextInputLayout>(R.id.tip_street_address_2)!!.editText?.text.toString()
        val city = view!!.findViewById<TextInputLayout>(R.id.tip_city)!!.editText?.text.toString()
        val state = view!!.findViewById<AppCompatSpinner>(R.id.spin_state)!!.selectedItem as String
        val zip = view!!.findViewById<TextInputLayout>(R.id.tip_postal)!!.editText?.text.toString()
        // Country is fixed to the United States; only the state abbreviation comes from user
        // input.
        val countryId = PaymentDataFull.CountryCode.UNITED_STATES
        // Arguments go in the order line1, line2, city, country, state, zip.
        return Address(line1, line2, city, countryId.toString(), state, zip)
    }

    override fun displayMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so shippingPresenter is set before createPresenter can read it;
        // reading an unset lateinit throws.
        NativeCheckout.getInstance().component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.shipping, container, false)
    }

    override fun createPresenter(): ShippingPresenter {
        return shippingPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is available here because onCreateView has already returned the inflated
        // shipping layout.
        shippingSheet = BottomSheetBehavior.from<View>(this.view!!.findViewById<ConstraintLayout>(R.id.bottom_sheet_shipping))

        shippingSheet.setBottomSheetCallback(LockableSheetCallback(shippingSheet))
        shippingSheet.state = BottomSheetBehavior.STATE_EXPANDED

        // The spinner must be found and filled before listenToNavigation, because validation reads
        // its selected item.
        stateSpinner = view.findViewById<Spinner>(R.id.spin_state)!!
        setupSpinner()

        listenToNavigation()
    }

    private fun setupSpinner() {
        // item_state is used both for the closed spinner and for each dropdown row.
        ArrayAdapter.createFromResource(activity!!,
                R.array.state_abbreviations,
                R.layout.item_state).also {
            adapter ->
            adapter.setDropDownViewResource(R.layout.item_state)
            view!!.findViewById<AppCompatSpinner>(R.id.spin_state)!!.adapter = adapter
        }
    }
}
