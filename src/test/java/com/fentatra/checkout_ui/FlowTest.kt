/*
 * Runs CheckoutActivity under Robolectric through CheckoutRun against the test server. The tests
 * click views and wait on the model state while io threads make the calls. FlowTest covers
 * delivery, address, payment, summary, success, leaving, hold expiry and routing. PaymentRulesTest
 * checks each payment field's validation. Each test stores its run in a field so @After can finish
 * and destroy the activity even after a failed assertion. Tests that reserve use their own row or
 * section, so their holds on the server do not overlap.
 */
package com.fentatra.checkout_ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fentatra.checkout_ui.delivery.DeliveryViewImpl
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.domain_classes.Address
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.summary.SummaryViewImpl
import com.fentatra.checkout_ui.view.CheckoutActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn

/** From the delivery page to the success page, and every way out, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FlowTest {
    /**
     * Set by start(), so close() can reach the run from outside the test body.
     */
    private var run: CheckoutRun? = null

    private fun start(row: String = "B", section: String = "101") = CheckoutRun(params(section = section, row = row)).also { run = it }

    @After
    fun close() {
        // If a test fails before start(), the field is still null and nothing is closed.
        run?.close()
    }

    @Test
    fun deliveryIsSetAtTheServerAndRoutesToTheAddressOrThePayment() {
        val run = start()
        // Waits for both the reservation and a shown timer before leaving the cart page.
        run.reserved()
        run.click(R.id.bottom_sheet_reserve, R.id.tv_next_cart)
        assertEquals(CheckoutActivity.DELIVERY, run.page)
        // Pressing next with no option chosen keeps the page and shows a prompt instead.
        run.click(DELIVERY, R.id.tv_next_delivery)
        // The search runs from the sheet's parent, because the prompt's text is not inside the
        // delivery sheet itself.
        val page = run.activity.findViewById<View>(DELIVERY)!!.parent as View
        run.waitUntil("the message") { "Please choose one of the shipping options to continue." in page.texts() }

        val list = run.view<android.support.v7.widget.RecyclerView>(DELIVERY, R.id.rv_delivery_method)
        val rows = (0..1).map { list.getChildAt(it) }
        fun row(i: Int, id: Int) = rows[i].findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("ETICKET", "FREE", "Go mobile, the easiest way in! Just show your ticket on your phone."),
            listOf(row(0, R.id.tv_delivery_method_title), row(0, R.id.tv_delivery_method_charge), row(0, R.id.tv_delivery_method_details)))
        // The charge text for a paid option ends in a space, while a free option reads FREE.
        assertEquals(listOf("MAIL", "\$2.50 ", "Tickets are mailed to your shipping address within 10 to 14 days."),
            listOf(row(1, R.id.tv_delivery_method_title), row(1, R.id.tv_delivery_method_charge), row(1, R.id.tv_delivery_method_details)))
        val details = rows[1].findViewById<View>(R.id.tv_delivery_method_details)!!
        // The caret opens that row's details.
        rows[1].findViewById<View>(R.id.iv_caret_method_detail)!!.performClick()
        assertEquals(View.VISIBLE, details.visibility)

        // The expiry is recorded, then 5 ms pass, so a restarted hold must give a strictly later
        // timestamp.
        val held = run.state.timerExpiration
        Thread.sleep(5)
        run.chooseDelivery(1)
        assertTrue("the hold restarts from the server's hold time", run.state.timerExpiration > held)
        assertEquals("\$2.50", run.text(DELIVERY, R.id.tv_shipping_fee_summary_delivery))
        // The item total plus mail: $214.00 + $2.50 = $216.50.
        assertEquals("Total \$216.50", run.text(DELIVERY, R.id.tv_price_total_delivery))
        run.click(DELIVERY, R.id.tv_next_delivery)
        // Mail needs an address, so next leads to the address page.
        assertEquals(CheckoutActivity.SHIPPING, run.page)

        // Going back and picking the e-ticket hides the fee line, and next then skips the address
        // page.
        run.click(ADDRESS, R.id.ll_back_shipping)
        run.chooseDelivery(0)
        assertEquals(View.GONE, run.view<View>(DELIVERY, R.id.tv_shipping_fee_summary_delivery).visibility)
        run.click(DELIVERY, R.id.tv_next_delivery)
        assertEquals(CheckoutActivity.PAYMENT, run.page)
    }

    @Test
    fun addressIsValidatedThenStoredAndThePaymentFollows() {
        val run = start()
        run.chooseDelivery(1)
        run.click(DELIVERY, R.id.tv_next_delivery)
        // Submitting the empty address form flags each required text field, and the state spinner
        // is reported by a toast instead.
        run.click(ADDRESS, R.id.tv_next_shipping)
        assertEquals(listOf("Required", "Required", "Required"),
            listOf(R.id.tip_street_address, R.id.tip_city, R.id.tip_postal).map { run.error(ADDRESS, it) })
        assertEquals("Please select a State for your billing address.", ShadowToast.getTextOfLatestToast())
        assertEquals(CheckoutActivity.SHIPPING, run.page)

        run.fillAddress()
        // A valid address is stored with an empty second line, and the page moves on to payment.
        assertEquals(Address("12 Harbor Street", "", "Boston", "UNITED_STATES", "MA", "02110"), run.state.address)
        assertEquals(null, run.error(ADDRESS, R.id.tip_city))
        assertEquals(CheckoutActivity.PAYMENT, run.page)
    }

    @Test
    fun paymentIsEncryptedAndSetAtTheServerAndTheTestCardFillsTheForm() {
        val run = start()
        run.chooseDelivery(0)
        run.click(DELIVERY, R.id.tv_next_delivery)
        val timer = run.view<View>(PAYMENT, R.id.tv_timer_payment)
        // Eight taps on the payment timer fill every field with the fixed test values asserted
        // below.
        repeat(8) { timer.performClick() }
        assertEquals(listOf("tester@mail.example", "Jane", "Doe", "6011993200001006", "123", "12/20", "90210"),
            listOf(R.id.tip_email, R.id.tip_first_name, R.id.tip_last_name, R.id.tip_card_number, R.id.tip_cvv,
                R.id.tip_expiry_date, R.id.tip_zip).map { run.field(PAYMENT, it).text.toString() })
        val expiry = run.view<android.widget.EditText>(PAYMENT, R.id.et_expiry_date)
        expiry.setText("")
        expiry.setText("12")
        // Typing a two-digit month into the cleared expiry field appends the slash.
        assertEquals("12/", expiry.text.toString())

        // Names with spaces pass validation and reach the SDK unchanged, as the current state
        // shows.
        run.fillPayment(first = "Mary Ann", last = "Van Dyke")
        run.waitUntil("the summary") { run.page == CheckoutActivity.SUMMARY }
        assertTrue(run.state.hasPaymentMethodSet)
        val payment = NativeCheckout.getInstance().currentState.paymentDataFull()!!
        assertEquals("Mary Ann" to "Van Dyke", payment.firstName() to payment.lastName())
        // The summary shows the brand and the last four digits of the card entered.
        assertEquals("VISA (****1111)", run.text(SUMMARY, R.id.tv_card_summary_confirm))
        // With e-ticket delivery, the delivery line shows the e-mail instead of an address.
        assertEquals("jane@mail.example", run.text(SUMMARY, R.id.tv_delivery_summary_confirm))
    }

    @Test
    fun rejectedPaymentShowsTheFailureAndReturns1990() {
        val run = start()
        run.chooseDelivery(0)
        run.click(DELIVERY, R.id.tv_next_delivery)
        // the issuer declines this card (stubs/data/partner.json)
        run.fillPayment(card = "4000000000000002")
        run.waitUntil("the failure dialog") { latestDialog()?.isShowing == true }
        assertFalse(run.state.hasPaymentMethodSet)
        // Idling 800 ms of looper time after OK lets the activity set its result and finish before
        // the checks below.
        latestDialog()!!.press(OK)
        run.idleFor(800)
        assertEquals(NativeCheckout.RESULT_PURCHASE_FAILURE, run.resultCode)
        assertTrue(run.activity.isFinishing)
    }

    @Test
    fun summaryConfirmsTheOrderAndTheSuccessPageReturns1995() {
        // the seats are sold: no other test reserves in section 102
        val run = start(section = "102", row = "A")
        run.chooseDelivery(1)
        run.click(DELIVERY, R.id.tv_next_delivery)
        run.fillAddress()
        run.fillPayment()
        run.waitUntil("the summary") { run.page == CheckoutActivity.SUMMARY }
        // The seats from the item summary, 1 to 2, follow the area, section and row.
        assertEquals("Lower Level, 102,  A, 1-2", run.text(SUMMARY, R.id.tv_ticket_sub_text_confirm))
        assertEquals("12 Harbor Street  Boston MA 02110", run.text(SUMMARY, R.id.tv_delivery_summary_confirm))
        // Mail delivery makes the total $216.50, as on the delivery page.
        assertEquals("Total \$216.50", run.text(SUMMARY, R.id.tv_price_total_confirm))
        val breakdown = run.view<View>(SUMMARY, R.id.tv_shipping_fee_summary_confirm)
        assertEquals(View.GONE, breakdown.visibility)
        // Each tap on the total toggles the fee breakdown.
        run.click(SUMMARY, R.id.ll_total_expand_confirm)
        assertEquals(View.VISIBLE, breakdown.visibility)
        assertEquals("\$2.50", (breakdown as TextView).text.toString())
        run.click(SUMMARY, R.id.ll_total_expand_confirm)
        assertEquals(View.GONE, breakdown.visibility)

        // Clicked without idling, so the commit is still running when back is pressed. Back then
        // shows no dialog and does not finish the activity.
        run.view<View>(SUMMARY, R.id.tv_next_confirm).performClick()
        assertTrue(run.state.isCommitting)
        run.activity.onBackPressed()
        assertEquals(null, latestDialog())
        assertFalse(run.activity.isFinishing)
        run.waitUntil("the success page") { run.page == CheckoutActivity.SUCCESS }
        // Mailed delivery shows the shipping block and hides the e-ticket one.
        assertEquals(View.VISIBLE, run.view<View>(SUCCESS, R.id.cl_shipping).visibility)
        assertEquals(View.GONE, run.view<View>(SUCCESS, R.id.cl_eticket).visibility)
        assertEquals("Boston, MA 02110", run.text(SUCCESS, R.id.tv_shipping_delivery_info_2))

        // Claiming opens the redemption URL, under the server's orders path, with ACTION_VIEW.
        run.click(SUCCESS, R.id.tv_eticket_claim_now)
        val browser = shadowOf(run.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString, browser.dataString!!.startsWith(StandIn.url() + "partners/v1/orders/"))
        run.click(SUCCESS, R.id.ll_close)
        assertTrue(run.activity.isFinishing)
        // Closing returns the success code and extras. The price extra is the item summary's
        // 225.12, not the $216.50 shown.
        assertEquals(NativeCheckout.RESULT_PURCHASE_SUCCESS, run.resultCode)
        val extras = shadowOf(run.activity).resultIntent
        assertEquals("The Band", extras.getStringExtra(NativeCheckout.EXTRA_ATTRACTION_NAME))
        assertEquals(2, extras.getIntExtra(NativeCheckout.EXTRA_TICKET_QUANTITY, 0))
        assertEquals("225.12", extras.getStringExtra(NativeCheckout.EXTRA_PURCHASE_PRICE))
    }

    @Test
    fun leavingAsksFirstReturns2000AndReleasesTheCart() {
        val run = start(row = "C")
        run.reserved()
        // The cart id is read before leaving, so the server can be asked about that cart after the
        // release.
        val cartId = NativeCheckout.getInstance().currentState.cartId()!!
        run.activity.onBackPressed()
        assertEquals("Your tickets will be released if you leave now.", latestDialog()!!.message())
        // Cancel keeps the activity open.
        latestDialog()!!.press(CANCEL)
        assertFalse(run.activity.isFinishing)
        // A touch outside the sheet raises a warning that dismisses itself after 5 s of looper
        // time.
        run.activity.findViewById<View>(R.id.touch_outside)!!.performClick()
        val warning = latestDialog()!!
        assertTrue(warning.isShowing)
        run.idleFor(5_000)
        assertFalse("the warning closes itself after 5 s", warning.isShowing)

        run.activity.onBackPressed()
        // OK confirms leaving and returns RESULT_USER_CANCEL.
        latestDialog()!!.press(OK)
        assertEquals(NativeCheckout.RESULT_USER_CANCEL, run.resultCode)
        assertTrue(run.activity.isFinishing)
        val shipping = Request.Builder()
            .url(StandIn.url() + "partners/v1/events/$EVENT/cart/shipping?cart_id=$cartId&apikey=YOUR_API_KEY").build()
        // Polled until 404, because the release happens off the main thread after the activity
        // finishes.
        run.waitUntil("the cart released") { OkHttpClient().newCall(shipping).execute().use { it.code() == 404 } }
    }

    @Test
    fun holdRunningOutShowsTheExpiryAndFinishes() {
        val run = start()
        run.reserved()
        // A hold ending 1.5 s from now replaces the server's hold, so expiry comes quickly.
        run.activity.checkoutPresenter.model.dispatch(CheckoutViewModel.Action.StartTimer(System.currentTimeMillis() + 1_500))
        run.waitUntil("the expiry dialog") { latestDialog()?.isShowing == true }
        assertEquals("Your tickets are no longer held. Please start again to buy them.", latestDialog()!!.message())
        latestDialog()!!.press(OK)
        assertTrue(run.activity.isFinishing)
        // Expiry sets no result of its own, so the code stays 0 (Activity.RESULT_CANCELED).
        assertEquals(0, run.resultCode)
    }

    @Test
    fun eachDeliveryRoutesByItsIdAndTheSummaryNamesWhereTicketsGo() {
        val run = start()
        run.reserved()
        val fragments = run.activity.supportFragmentManager.fragments
        // The presenter is driven directly, so each option can be set without clicking through
        // list rows.
        val delivery = fragments.filterIsInstance<DeliveryViewImpl>().single().deliveryPresenter
        val summary = fragments.filterIsInstance<SummaryViewImpl>().single()
        val mailed = mutableListOf<String>()
        for (option in NativeCheckout.getInstance().currentState.shippingOptions()!!) {
            // Each pass returns to the cart page first, so every option starts from the same
            // place.
            delivery.goToReserve()
            delivery.setDeliveryMechanism(option)
            run.waitUntil("the delivery set") { !run.state.isDeliveryMethodLoading }
            assertTrue(run.state.hasDeliveryMethodSet)
            delivery.proceedFromDelivery()
            run.idle()
            // the mailed ones ask for the address, and the summary shows it instead of the e-mail
            assertEquals(option.serviceLevel, run.page == CheckoutActivity.SHIPPING, !summary.isETickets(option))
            if (run.page == CheckoutActivity.SHIPPING) mailed += option.serviceLevel
            else assertEquals(CheckoutActivity.PAYMENT, run.page)
        }
        // Every option not in this list went straight to payment.
        assertEquals(listOf("MAIL", "2DAYPM", "3DAY", "6336343635356536363265663736393935626237323861616564616463366534"), mailed)
    }
}

/** The payment page's rules: each field checked as the code says, every bad field flagged at once. */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {
    private var run: CheckoutRun? = null

    @After
    fun close() {
        run?.close()
    }

    @Test
    fun eachFieldIsValidatedAndFlagged() {
        // Row A in section 101 keeps this hold apart from FlowTest's.
        val run = CheckoutRun(params(row = "A")).also { run = it }
        run.reserved()
        val ids = listOf(R.id.tip_email, R.id.tip_first_name, R.id.tip_last_name, R.id.tip_card_number, R.id.tip_cvv,
            R.id.tip_expiry_date, R.id.tip_zip)
        // Values are set in ids order and submitted in one click, so all bad fields are flagged at
        // once.
        fun check(values: List<String>) {
            ids.zip(values).forEach { (id, value) -> run.field(PAYMENT, id).setText(value) }
            run.click(PAYMENT, R.id.btnNextPayment)
        }
        // Each value breaks its own rule: a domain without a dot, a digit in a name, an empty last
        // name, too few card digits, a short CVV, an expiry with no year, and a four-digit zip.
        check(listOf("jane@mail", "J4ne", "", "4111", "12", "12", "9021"))
        assertEquals(listOf("Not a valid email address.", "Please enter a first name.", "Please enter a last name.",
            "Please enter a valid credit card.", "Invalid CVV", "Please use MM/YY format.", "Please enter a zip code."),
            ids.map { run.error(PAYMENT, it) })
        // the e-mail stays wrong, so nothing is sent; the rest pass
        check(listOf("jane.doe@", "Mary-Ann", "O'Neil", "378282246310005", "1234", "1228", "90210-1234"))
        assertEquals(listOf("Not a valid email address.", null, null, null, null, null, null), ids.map { run.error(PAYMENT, it) })
        assertEquals("12/28", run.field(PAYMENT, R.id.tip_expiry_date).text.toString())
        // The e-mail is still invalid, so no request goes out, and only the card flag is read for
        // each brand.
        for (card in listOf("5555555555554444", "30569309025904", "6011000990139424", "3530111333300000")) {
            check(listOf("jane@mail", "Jane", "Doe", card, "123", "12/28", "90210"))
            assertEquals(card, null, run.error(PAYMENT, R.id.tip_card_number))
        }
        // Thirteen digits starting with 1 match no brand.
        check(listOf("jane@mail", "Jane", "Doe", "1234567890123", "123", "12/28", "90210"))
        assertEquals("Please enter a valid credit card.", run.error(PAYMENT, R.id.tip_card_number))
        // a month above 12, or a year of one digit, is no expiry
        for (expiry in listOf("13/28", "122")) {
            check(listOf("jane@mail", "Jane", "Doe", "4111111111111111", "123", expiry, "90210"))
            assertEquals(expiry, "Please use MM/YY format.", run.error(PAYMENT, R.id.tip_expiry_date))
        }
        // No submission got past validation, so payment never started loading.
        assertFalse(run.state.isPaymentMethodLoading)
    }
}
