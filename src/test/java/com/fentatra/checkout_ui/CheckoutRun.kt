package com.fentatra.checkout_ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.model.CheckoutParams
import com.fentatra.checkout_ui.view.CheckoutActivity
import com.fentatra.checkout_ui.view.CheckoutViewPager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn

/** An event of the stand-in server's data (stubs/data/partner.json): section 101 sells at 89.00 plus 15.25 fees a ticket. */
const val EVENT = "0B004ED9FC825ACB"

fun params(quantity: Int = 2, section: String = "101", row: String = "B", ticketTypeId: String = "000000000001") =
    CheckoutParams(EVENT, null, quantity, ticketTypeId, "The Band", "Fri 8:00 PM", "Lower Level", "", section, row,
        currency = "usd", locale = "en")

/**
 * One checkout as the app runs it: a caller activity starts it through NativeCheckout.start, and the
 * CheckoutActivity it asked for runs against the stand-in server.
 */
class CheckoutRun(params: CheckoutParams) {
    val controller: ActivityController<CheckoutActivity>
    val activity: CheckoutActivity get() = controller.get()

    init {
        StandIn.url()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        NativeCheckout.getInstance().start(caller, params)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(NativeCheckout.REQUEST_CHECKOUT, started.requestCode)
        controller = Robolectric.buildActivity(CheckoutActivity::class.java, started.intent).setup()
    }

    val state get() = activity.checkoutPresenter.model.state
    val page get() = activity.findViewById<CheckoutViewPager>(R.id.vp_checkout)!!.currentItem
    val resultCode get() = shadowOf(activity).resultCode

    /** The view of the page's layout that holds the id (every page's views are attached at once). */
    fun <T : View> view(sheet: Int, id: Int): T = activity.findViewById<View>(sheet)!!.findViewById<T>(id)!!

    fun text(sheet: Int, id: Int) = view<TextView>(sheet, id).text.toString()

    fun click(sheet: Int, id: Int) {
        view<View>(sheet, id).performClick()
        idle()
    }

    /** Idles the main looper until the condition holds, while the io threads talk to the server. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun reserved() = waitUntil("the cart") { state.isReserved && state.currentTimerValue.isNotEmpty() }

    /** Ends the run as the app would if it were left: the activity is finished and destroyed. */
    fun close() {
        if (!activity.isFinishing) activity.finish()
        controller.pause().stop().destroy()
        idle()
    }
}

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

fun Dialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

fun Dialog.press(which: Int) {
    (this as AlertDialog).getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

val OK = DialogInterface.BUTTON_POSITIVE
val CANCEL = DialogInterface.BUTTON_NEGATIVE

/** The texts shown in a view tree (a Snackbar's text lands in the page's CoordinatorLayout). */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

// ---- the steps of a checkout, as a user takes them ----

val DELIVERY = R.id.bottom_sheet_delivery
val ADDRESS = R.id.bottom_sheet_shipping
val PAYMENT = R.id.bottom_sheet_payment
val SUMMARY = R.id.bottom_sheet_summary
val SUCCESS = R.id.bottom_sheet_success

/** Reserves, goes on to the delivery page and chooses the option at that row of the list. */
fun CheckoutRun.chooseDelivery(row: Int) {
    if (page == CheckoutActivity.CART) {
        reserved()
        click(R.id.bottom_sheet_reserve, R.id.tv_next_cart)
    }
    val list = view<android.support.v7.widget.RecyclerView>(DELIVERY, R.id.rv_delivery_method)
    waitUntil("the delivery options") { list.childCount > row }
    list.getChildAt(row).findViewById<View>(R.id.rb_delivery_selector)!!.performClick()
    waitUntil("the delivery set") { state.hasDeliveryMethodSet && !state.isDeliveryMethodLoading }
}

fun CheckoutRun.field(sheet: Int, id: Int): android.widget.EditText =
    view<android.support.design.widget.TextInputLayout>(sheet, id).editText!!

fun CheckoutRun.error(sheet: Int, id: Int) = view<android.support.design.widget.TextInputLayout>(sheet, id).error?.toString()

fun CheckoutRun.fillAddress() {
    field(ADDRESS, R.id.tip_street_address).setText("12 Harbor Street")
    field(ADDRESS, R.id.tip_city).setText("Boston")
    val states = activity.resources.getStringArray(R.array.state_abbreviations)
    view<android.widget.Spinner>(ADDRESS, R.id.spin_state).setSelection(states.indexOf("MA"))
    field(ADDRESS, R.id.tip_postal).setText("02110")
    click(ADDRESS, R.id.tv_next_shipping)
}

/** A card expiry a year from now, as MM/YY. */
val EXPIRY = "12/%02d".format((java.time.Year.now().value + 1) % 100)

fun CheckoutRun.fillPayment(card: String = "4111111111111111", first: String = "Jane", last: String = "Doe") {
    val values = mapOf(R.id.tip_email to "jane@mail.example", R.id.tip_first_name to first, R.id.tip_last_name to last,
        R.id.tip_card_number to card, R.id.tip_cvv to "123", R.id.tip_expiry_date to EXPIRY, R.id.tip_zip to "90210")
    for ((id, value) in values) field(PAYMENT, id).setText(value)
    click(PAYMENT, R.id.btnNextPayment)
}
