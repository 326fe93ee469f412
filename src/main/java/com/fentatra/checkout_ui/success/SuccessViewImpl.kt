/*
 * Fragment for the order-result screen that has a presenter push each store state into
 * renderModel. It injects the presenter before creation, inflates the layout, opens a bottom sheet
 * fully expanded, and wires the claim and close buttons. renderModel moves to the UI thread and
 * shows either the shipping panel or the e-ticket panel, depending on whether the address has a
 * first line. It also fills the texts of both panels and stores the redemption URL, which the
 * claim button later opens through a view intent.
 */
package com.fentatra.checkout_ui.success

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.fentatra.checkout_ui.R
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.view.LockableSheetCallback
import javax.inject.Inject

class SuccessViewImpl : MvpFragment<SuccessView, SuccessPresenter>(), SuccessView {


    override fun renderModel(model: CheckoutViewModel) {

        val state = model.state

        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it, so views are touched only on the UI thread whichever thread the store notifies from.
        activity!!.runOnUiThread {

            // A null address, a null line1 or an empty line1 all give false and show the e-ticket
            // panel; a line1 of "12 Main St" shows shipping instead.
            val shouldShowShipping = state.address?.line1?.isNotEmpty() ?: false

            if (shouldShowShipping) {
                view!!.findViewById<ConstraintLayout>(R.id.cl_eticket)!!.visibility =
                        View.GONE
                view!!.findViewById<ConstraintLayout>(R.id.cl_shipping)!!.visibility =
                        View.VISIBLE
            } else {
                view!!.findViewById<ConstraintLayout>(R.id.cl_shipping)!!.visibility =
                        View.GONE
                view!!.findViewById<ConstraintLayout>(R.id.cl_eticket)!!.visibility =
                        View.VISIBLE
            }

            view!!.findViewById<TextView>(R.id.tv_eticket_delivery_info)!!.text = state.email

            // Stored in a field so the claim listener reads the latest URL when clicked, not the
            // value at setup time.
            redemptionLink = state.redemptionUrl

            // Both panels are filled whichever one is visible; a null address part is interpolated
            // as the text "null".
            view!!.findViewById<TextView>(R.id.tv_shipping_delivery_info_1)!!.text =
                "${state.address?.line1} ${state.address?.line2}"

            view!!.findViewById<TextView>(R.id.tv_shipping_delivery_info_2)!!.text =
                "${state.address?.city}, ${state.address?.regionAbbreviation} ${state.address?.postalCode}"

        }
    }

    var redemptionLink: String? = null

    @Inject lateinit var successPresenter: SuccessPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so successPresenter is set before anything asks
        // createPresenter for it.
        NativeCheckout.getInstance().component.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Mosby obtains its presenter here; it returns the injected instance rather than building a
     * new one.
     */
    override fun createPresenter(): SuccessPresenter =
            successPresenter

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.order_success,
                                container,
                                false)
    }

    lateinit var successSheet: BottomSheetBehavior<View>

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view,
                            savedInstanceState)


        successSheet = BottomSheetBehavior.from(this.view!!.findViewById<FrameLayout>(
                R.id.bottom_sheet_success))
        successSheet.setBottomSheetCallback(LockableSheetCallback(successSheet))
        // The sheet starts fully expanded as soon as the view exists.
        successSheet.state = BottomSheetBehavior.STATE_EXPANDED

        this.view!!.findViewById<TextView>(R.id.tv_eticket_claim_now)!!.setOnClickListener {
            // Does nothing until renderModel has stored a non-null URL.
            this.redemptionLink?.let { goToWebUrl(it) }
        }

        // Close finishes the whole hosting activity, not just this fragment.
        this.view!!.findViewById<LinearLayout>(R.id.ll_close)!!
                .setOnClickListener { activity!!.finish() }
    }

    private fun goToWebUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse(url))
        startActivity(intent)
    }
}
