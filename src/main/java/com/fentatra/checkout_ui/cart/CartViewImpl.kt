/*
 * A fragment showing the cart reservation sheet. It injects its presenter before the base onCreate
 * runs. Once the view exists, it expands the bottom sheet, wires the next and back buttons, and
 * asks the presenter to reserve tickets. Each model change arrives through renderModel, which
 * redraws the loader, timer, event text, prices, fees and seat summary on the UI thread. The next
 * button moves forward only when the current checkout state has shipping options.
 */
package com.fentatra.checkout_ui.cart

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.fentatra.checkout_ui.R
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.model.CheckoutParams
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.view.CheckoutActivity
import com.fentatra.checkout_ui.view.LockableSheetCallback
import javax.inject.Inject

class CartViewImpl : MvpFragment<CartView, CartPresenter>(), CartView {

	@Inject
	lateinit var cartPresenter: CartPresenter

	lateinit var cartSheet: BottomSheetBehavior<View>

	/**
	 * This is read once at construction, and renderModel uses it for currency and locale, while
	 * the header texts come from params re-read on every render.
	 */
	val checkoutParams: CheckoutParams = NativeCheckout.getInstance().params

	override fun listenToNavigation() {
		// The tap does nothing unless validateCart passes.
		view!!.findViewById<TextView>(R.id.tv_next_cart)!!.setOnClickListener {
			if (validateCart()) {
				presenter.goToDelivery()
			}
		}
		view!!.findViewById<TextView>(R.id.tv_back_cart)!!.setOnClickListener {
			activity!!.onBackPressed()
		}
	}

	/**
	 * This is true only for a non-null, non-empty shipping options list in the shared checkout
	 * state.
	 */
	private fun validateCart(): Boolean {
		val options = NativeCheckout.getInstance().currentState.shippingOptions()
		return options != null && options.isNotEmpty()
	}

	override fun renderModel(model: CheckoutViewModel) {
		val modelState = model.state
		// State is captured first, and widgets are changed only inside this UI-thread block.
		activity!!.runOnUiThread {
			if (modelState.isReserving) {
				view!!.findViewById<LinearLayout>(R.id.ll_loading)!!.visibility = View.VISIBLE
			} else {
				view!!.findViewById<LinearLayout>(R.id.ll_loading)!!.visibility = View.GONE
			}
			view!!.findViewById<TextView>(R.id.tv_timer_reserve)!!.text = modelState.currentTimerValue
			val params = NativeCheckout.getInstance().params
			view!!.findViewById<TextView>(R.id.tv_event_header)!!.text = params.eventHeader
			view!!.findViewById<TextView>(R.id.tv_event_sub_text)!!.text = params.eventSubText
			view!!.findViewById<TextView>(R.id.tv_ticket_header)!!.text = params.ticketHeader
			val currency = checkoutParams.currency
			val locale = checkoutParams.locale
			view!!.findViewById<TextView>(R.id.tv_ticket_price_summary)!!.text =
					CheckoutActivity.quantityPriceString(modelState.ticketPrice,modelState.numSeats,currency,locale)
			// Fee rows show only for a positive amount. The service fee is priced per seat, while
			// the processing fee below is a single amount.
			if (modelState.serviceFee.toDouble() > 0) {
				view!!.findViewById<TextView>(R.id.tv_service_fee)!!.visibility = View.VISIBLE
				view!!.findViewById<TextView>(R.id.tv_service_fee_summary)!!.visibility = View.VISIBLE
				view!!.findViewById<TextView>(R.id.tv_service_fee_summary)!!.text =
						CheckoutActivity.quantityPriceString(modelState.serviceFee,modelState.numSeats,currency,locale)
			} else {
				view!!.findViewById<TextView>(R.id.tv_service_fee)!!.visibility = View.GONE
				view!!.findViewById<TextView>(R.id.tv_service_fee_summary)!!.visibility = View.GONE
			}
			if (modelState.processingFee.toDouble() > 0) {
				view!!.findViewById<TextView>(R.id.tv_processing_fee)!!.visibility = View.VISIBLE
				view!!.findViewById<TextView>(R.id.tv_processing_fee_summary)!!.visibility = View.VISIBLE
				view!!.findViewById<TextView>(R.id.tv_processing_fee_summary)!!.text =
						CheckoutActivity.formatCurrency(modelState.processingFee,currency,locale)
			} else {
				view!!.findViewById<TextView>(R.id.tv_processing_fee)!!.visibility = View.GONE
				view!!.findViewById<TextView>(R.id.tv_processing_fee_summary)!!.visibility = View.GONE
			}
			view!!.findViewById<TextView>(R.id.tv_processing_fee_summary)!!.text =
					CheckoutActivity.formatCurrency(modelState.processingFee,currency, locale)
			view!!.findViewById<TextView>(R.id.tv_price_total)!!.text =
					"Total ${CheckoutActivity.formatCurrency(modelState.totalString, currency, locale)}"
			// Example: area "Floor", section "A", row "3", seats "5" and "8" with 4 seats gives
			// "Floor, A,  3, 5-8". Empty parts are skipped, and the end seat is added only for
			// more than one seat.
			var ticketSubText = ""
			if (model.state.seatArea.isNotEmpty()) {
				ticketSubText += model.state.seatArea
			}
			if (model.state.seatSection.isNotEmpty()) {
				ticketSubText += ", ${model.state.seatSection}"
			}
			if (model.state.seatRow.isNotEmpty()) {
				ticketSubText += ",  ${model.state.seatRow}"
			}
			if (model.state.startSeat.isNotEmpty()) {
				ticketSubText += ", ${model.state.startSeat}"
			}
			if (model.state.endSeat.isNotEmpty() && modelState.numSeats > 1) {
				ticketSubText += "-${model.state.endSeat}"
			}


			view!!.findViewById<TextView>(R.id.tv_ticket_sub_text)!!.text = ticketSubText
		}
	}

	override fun showTicketReserveSuccess() {
		view!!.findViewById<LinearLayout>(R.id.ll_loading)!!.visibility = View.GONE
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate so that cartPresenter is set before createPresenter
		// returns it.
		NativeCheckout.getInstance().component.inject(this)
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.cart_reserve, container, false)
	}

	override fun createPresenter(): CartPresenter {
		return cartPresenter
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// BottomSheetBehavior.from throws unless this view's parent gives it a bottom-sheet
		// behavior through CoordinatorLayout params.
		cartSheet = BottomSheetBehavior.from(getView()!!.findViewById<ConstraintLayout>(R.id.bottom_sheet_reserve))
		cartSheet.setBottomSheetCallback(LockableSheetCallback(cartSheet))
		cartSheet.state = BottomSheetBehavior.STATE_EXPANDED
		listenToNavigation()
		// This runs last, after the buttons are wired, so a reservation is requested each time the
		// view is created.
		presenter.reserveTicketsAndCreateCart()
	}
}
