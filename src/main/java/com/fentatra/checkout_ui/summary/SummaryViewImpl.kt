/*
 * A Mosby MVP fragment that shows the order confirmation summary inside a bottom sheet. The sheet
 * opens expanded, and the fragment hands confirm and back taps to its presenter. The presenter
 * passes a CheckoutViewModel to renderModel, which fills in the timer, event, seat, delivery, card
 * and fee texts on the UI thread and shows or hides the loading overlay. Each render also rebuilds
 * toggleViewList: fee rows with a zero amount are hidden and left out, while rows with a nonzero
 * fee and the ticket price rows are added, so tapping the total row shows or hides those rows.
 */
package com.fentatra.checkout_ui.summary

import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.dranotix.partner.domain.models.GetShippingOptionsResponse
import com.fentatra.checkout_ui.R
import com.fentatra.checkout_ui.delivery.is2DayShipping
import com.fentatra.checkout_ui.delivery.is3DayShipping
import com.fentatra.checkout_ui.delivery.isSaturdayShipping
import com.fentatra.checkout_ui.delivery.isStandardShipping
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.view.CheckoutActivity
import com.fentatra.checkout_ui.view.LockableSheetCallback

import kotlinx.android.synthetic.main.summary.view.*

import javax.inject.Inject

class SummaryViewImpl : MvpFragment<SummaryView, SummaryPresenter>(),
    SummaryView
{

  @Inject
  lateinit var summaryPresenter: SummaryPresenter
  // Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
  lateinit var summarySheet: BottomSheetBehavior<View>
  // The rows that a tap on the total row shows or hides; addViewToToggleList keeps it free of
  // duplicates.
  val toggleViewList = ArrayList<View>()
  // Only renderModel writes this; it keeps the last total string it received.
  var totalPriceString = ""
  // Read once, when the fragment is constructed, from the NativeCheckout singleton, whereas
  // renderModel reads the params again on every render.
  val checkoutParams = NativeCheckout.getInstance().params

  override fun checkViewVisibilityBasedOnPrice() {
    checkViewVisibilityBasedOnPrice_2()
  }

  override fun displayMessage(message: String) {
    // The snackbar is anchored to the timer view; the !! throws if the fragment has no view.
    Snackbar.make(view?.tv_timer_confirm !!, message, Snackbar.LENGTH_LONG).show()
  }

  // Flips every listed row, then sets the caret from the ticket price row, which is always in the
  // list after a visibility check: a down arrow when the rows are shown, an up arrow when they are
  // hidden.
  private fun toggleViews() {
    toggleViewList.forEach {
      it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    val expanded = view?.tv_ticket_price_summary_confirm?.visibility == View.VISIBLE
    view?.iv_caret_total_confirm?.setImageDrawable(if (expanded)
      activity?.getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)
    else
      activity?.getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp)
    )
  }

  // Shows the included loading overlay while the order is being committed.
  internal fun showCommitting() {
    view?.findViewById<View>(R.id.included_loading_confirm)?.visibility = View
        .VISIBLE
  }

  internal fun hideCommitting() {
    view?.findViewById<View>(R.id.included_loading_confirm)?.visibility = View
        .GONE
  }

  override fun renderModel(model: CheckoutViewModel) {
    val state = model.state

    // Updates run through runOnUiThread, so the presenter may call this from another thread;
    // nothing is drawn if the fragment has no activity.
    activity?.runOnUiThread {
      view?.tv_timer_confirm?.setText(state.currentTimerValue)
      if (state.isCommitting) showCommitting()
      else hideCommitting()

      if (totalPriceString != state.totalString)
        totalPriceString = state.totalString

      // Recomputes which fee rows can be toggled on every render, using the presenter's model
      // rather than the model argument.
      checkViewVisibilityBasedOnPrice_2()

      val params = NativeCheckout.getInstance().params

      view?.tv_event_header_confirm?.text = params.eventHeader
      view?.tv_event_sub_text_confirm?.text = params.eventSubText
      view?.tv_ticket_header_confirm?.text = params.ticketHeader

      val currency = params.currency
      val locale = params.locale

      view?.tv_ticket_price_summary_confirm?.text = CheckoutActivity.quantityPriceString(state
          .ticketPrice, state.numSeats, currency, locale)

      view?.tv_service_fee_summary_confirm?.text = CheckoutActivity.quantityPriceString(state
          .serviceFee, state.numSeats, currency, locale)

      view?.tv_processing_fee_summary_confirm?.text = CheckoutActivity.formatCurrency(state
          .processingFee, currency, locale)
      view?.tv_price_total_confirm?.setText("Total " + CheckoutActivity.formatCurrency(state
          .totalString, 					currency,
          locale))

      // Joins the non-empty seat parts. For example, area "Floor", section "101", an empty row,
      // start "5" and end "8" give "Floor, 101, 5-8".
      var text = ""
      if (model.state.seatArea.length > 0)
        text += model.state.seatArea
      if (model.state.seatSection.length > 0)
        text += ", " + model.state.seatSection
      if (model.state.seatRow.length > 0)
        text += ",  " + model.state.seatRow
      if (model.state.startSeat.length > 0)
        text += ", " + model.state.startSeat
      if (model.state.endSeat.length > 0)
        text += "-" + model.state.endSeat

      view?.tv_ticket_sub_text_confirm?.text = text
      // E-ticket orders show the email; mailed deliveries show the address fields joined with
      // spaces.
      view?.tv_delivery_summary_confirm?.text = if (isETickets(state
              .deliveryMethod)) state.email else ("${state.address?.line1} " +
          "${state.address?.line2} ${state.address?.city} ${state
          .address?.regionAbbreviation} ${state.address?.postalCode}")

      // Card label is the brand that CardType.detect finds plus the last four digits; a number
      // ending in 4242 ends with "(****4242)".
      val pmtMethod = "${CheckoutViewModel.CardType.detect(state.card.number)} " +
          "(****${state.card.number.takeLast(4)})"

      view?.tv_card_summary_confirm?.text = pmtMethod

      view?.tv_ticket_price_summary_confirm?.text = CheckoutActivity.quantityPriceString(state
          .ticketPrice, state.numSeats, currency, locale)

      view?.tv_service_fee_summary_confirm?.text = CheckoutActivity.quantityPriceString(state
          .serviceFee, state.numSeats, currency, locale)

      view?.tv_processing_fee_summary_confirm?.text = CheckoutActivity.formatCurrency(state
          .processingFee, currency, locale)

      view?.tv_service_fee_summary_confirm?.text = CheckoutActivity.quantityPriceString(state
          .serviceFee, state.numSeats, currency, locale)

      view?.tv_shipping_fee_summary_confirm?.text = CheckoutActivity.formatCurrency(state
          .shippingFee, currency, locale)

    }
  }

  // For each fee, a value above zero makes its two rows togglable without changing their
  // visibility, while zero or less hides both rows and removes them from the list. For example,
  // processingFee 0 and serviceFee 2.50 hide the processing rows and leave the service rows for
  // the caret to toggle.
  fun checkViewVisibilityBasedOnPrice_2() {
    val state = presenter.model.state

    if (state.processingFee.toDouble() > 0) {
      addViewToToggleList(view?.tv_processing_fee_confirm !!)
      addViewToToggleList(view?.tv_processing_fee_summary_confirm !!)
    } else {
      view?.tv_processing_fee_confirm?.visibility = View.GONE
      view?.tv_processing_fee_summary_confirm?.visibility = View.GONE
      removeViewFromToggleList(view?.tv_processing_fee_confirm !!)
      removeViewFromToggleList(view?.tv_processing_fee_summary_confirm !!)
    }

    if (state.serviceFee.toDouble() > 0) {
      addViewToToggleList(view?.tv_service_fee_confirm !!)
      addViewToToggleList(view?.tv_service_fee_summary_confirm !!)
    } else {
      view?.tv_service_fee_confirm?.visibility = View.GONE
      view?.tv_service_fee_summary_confirm?.visibility = View.GONE
      removeViewFromToggleList(view?.tv_service_fee_confirm !!)
      removeViewFromToggleList(view?.tv_service_fee_summary_confirm !!)
    }

    if (state.shippingFee.toDouble() > 0) {
      addViewToToggleList(view?.tv_shipping_fee_confirm !!)
      addViewToToggleList(view?.tv_shipping_fee_summary_confirm !!)
    } else {
      view?.tv_shipping_fee_confirm?.visibility = View.GONE
      view?.tv_shipping_fee_summary_confirm?.visibility = View.GONE
      removeViewFromToggleList(view?.tv_shipping_fee_confirm !!)
      removeViewFromToggleList(view?.tv_shipping_fee_summary_confirm !!)
    }

    // The ticket price rows can always be toggled, whatever the fees are.
    addViewToToggleList(view?.tv_ticket_price_confirm !!)
    addViewToToggleList(view?.tv_ticket_price_summary_confirm !!)
  }

  // Removing a view that is not in the list is a no-op.
  private fun removeViewFromToggleList(view: View) {
    if (toggleViewList.contains(view)) toggleViewList.remove(view)
  }

  // The contains check prevents duplicates; a view listed twice would be flipped twice per tap and
  // never change.
  fun addViewToToggleList(view: View) {
    if (!toggleViewList.contains(view))
      toggleViewList.add(view)

  }

  // A null option counts as not e-tickets, so the address is shown. Any option that none of the
  // four mailed deliveries match counts as e-tickets.
  internal fun isETickets(method: GetShippingOptionsResponse.ShippingOption?)
      = method != null &&
      !method.isStandardShipping() &&
      !method.is2DayShipping() &&
      !method.is3DayShipping() &&
      !method.isSaturdayShipping()

  // Confirm commits the order through the presenter; back leaves the confirm step.
  override fun listenToNavigation() {
    view?.tv_next_confirm?.setOnClickListener { presenter.confirmOrder() }
    view?.ll_back_confirm?.setOnClickListener { presenter.returnFromConfirm() }

  }

  // Returns the injected instance, so injection in onCreate has to run first.
  override fun createPresenter() = summaryPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so that summaryPresenter is set before anything reaches
    // createPresenter.
    NativeCheckout.getInstance().component.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.summary, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The sheet uses a LockableSheetCallback and starts expanded.
    summarySheet = BottomSheetBehavior.from(this.view?.bottom_sheet_summary !!)
    summarySheet.setBottomSheetCallback(LockableSheetCallback(summarySheet))
    summarySheet.state = BottomSheetBehavior.STATE_EXPANDED
    listenToNavigation()
    // Tapping the total row shows or hides the fee breakdown.
    this.view?.ll_total_expand_confirm?.setOnClickListener { toggleViews() }
  }
}
