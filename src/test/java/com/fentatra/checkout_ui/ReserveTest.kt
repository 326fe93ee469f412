package com.fentatra.checkout_ui

import android.view.View
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.view.CheckoutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout starts, reserves the cart at the stand-in server and shows it with the hold timer. */
@RunWith(RobolectricTestRunner::class)
class ReserveTest {
    private var run: CheckoutRun? = null

    @After
    fun close() {
        run?.close()
    }

    @Test
    fun startReservesTheCartAndShowsItWithTheHoldTimer() {
        val run = CheckoutRun(params()).also { run = it }
        assertEquals(6, run.activity.findViewById<com.fentatra.checkout_ui.view.CheckoutViewPager>(R.id.vp_checkout)!!.adapter!!.count)
        run.reserved()
        val sheet = R.id.bottom_sheet_reserve
        assertEquals(View.GONE, run.view<View>(sheet, R.id.ll_loading).visibility)
        assertEquals("The Band", run.text(sheet, R.id.tv_event_header))
        assertEquals("Fri 8:00 PM", run.text(sheet, R.id.tv_event_sub_text))
        assertEquals("Lower Level", run.text(sheet, R.id.tv_ticket_header))
        assertEquals("\$89.00 x 2", run.text(sheet, R.id.tv_ticket_price_summary))
        assertEquals("\$15.25 x 2", run.text(sheet, R.id.tv_service_fee_summary))
        assertEquals("\$5.50", run.text(sheet, R.id.tv_processing_fee_summary))
        assertEquals("Total \$214.00", run.text(sheet, R.id.tv_price_total))
        assertEquals("Lower Level, 101,  B, 1-2", run.text(sheet, R.id.tv_ticket_sub_text))
        // the server holds the cart for 600 s; the timer counts that down each second
        val first = run.text(sheet, R.id.tv_timer_reserve)
        assertTrue(first, first.matches(Regex("9:5\\d|10:00")))
        run.waitUntil("the next tick") { run.text(sheet, R.id.tv_timer_reserve) != first }
        assertEquals(run.state.totalPrice, "225.12")
        assertEquals(EVENT, NativeCheckout.getInstance().currentState.legacyEventId())
    }

    @Test
    fun refusedReserveShowsTheFailureAndReturns1985() {
        // no row of section 101 has 30 free seats: the server answers "no inventory"
        val run = CheckoutRun(params(quantity = 30)).also { run = it }
        run.waitUntil("the failure dialog") { latestDialog()?.isShowing == true }
        val dialog = latestDialog()!!
        assertEquals("We were unable to reserve the requested tickets.", dialog.message())
        dialog.press(OK)
        run.idleFor(800)
        assertEquals(NativeCheckout.RESULT_RESERVE_FAILURE, run.resultCode)
        assertTrue(run.activity.isFinishing)
    }

    @Test
    fun reserveErrorEndsInTheFailureDialogAndTheNextCheckoutStillReserves() {
        // a checkout without an event id reaches no event: the reserve chain fails with an error, which must not crash
        val failed = CheckoutRun(params().copy(tapId = "")).also { run = it }
        failed.waitUntil("the failure dialog") { latestDialog()?.isShowing == true }
        latestDialog()!!.press(OK)
        failed.idleFor(800)
        assertEquals(NativeCheckout.RESULT_RESERVE_FAILURE, failed.resultCode)
        failed.close()
        val next = CheckoutRun(params()).also { run = it }
        next.reserved()
        assertEquals(CheckoutActivity.CART, next.page)
    }
}
