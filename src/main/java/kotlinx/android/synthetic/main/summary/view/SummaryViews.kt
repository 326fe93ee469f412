// The view accessors of layout summary that the Kotlin Android Extensions plugin would generate
// (it cannot run in this build): one property per view that SummaryViewImpl uses.
package kotlinx.android.synthetic.main.summary.view

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentatra.checkout_ui.R

/**
 * Unlike the fragment accessors of delivery_method, these hang on any View and search only that
 * view and its descendants. They return null instead of throwing when the id is not among them, so
 * callers need ?. or a null check. Each read is a fresh lookup.
 */
val View.bottom_sheet_summary: ConstraintLayout? get() = findViewById<ConstraintLayout>(R.id.bottom_sheet_summary)
/**
 * The receiver must be the summary layout's root or one of its ancestors. The search never goes up
 * to parents, so calling this on a view inside the layout, or beside it, gives null.
 */
val View.tv_timer_confirm: TextView? get() = findViewById<TextView>(R.id.tv_timer_confirm)
val View.iv_caret_total_confirm: ImageView? get() = findViewById<ImageView>(R.id.iv_caret_total_confirm)
val View.ll_total_expand_confirm: LinearLayout? get() = findViewById<LinearLayout>(R.id.ll_total_expand_confirm)
val View.tv_next_confirm: TextView? get() = findViewById<TextView>(R.id.tv_next_confirm)
val View.ll_back_confirm: LinearLayout? get() = findViewById<LinearLayout>(R.id.ll_back_confirm)
val View.tv_event_header_confirm: TextView? get() = findViewById<TextView>(R.id.tv_event_header_confirm)
val View.tv_event_sub_text_confirm: TextView? get() = findViewById<TextView>(R.id.tv_event_sub_text_confirm)
val View.tv_ticket_header_confirm: TextView? get() = findViewById<TextView>(R.id.tv_ticket_header_confirm)
val View.tv_ticket_price_confirm: TextView? get() = findViewById<TextView>(R.id.tv_ticket_price_confirm)
val View.tv_ticket_price_summary_confirm: TextView? get() = findViewById<TextView>(R.id.tv_ticket_price_summary_confirm)
val View.tv_service_fee_confirm: TextView? get() = findViewById<TextView>(R.id.tv_service_fee_confirm)
val View.tv_service_fee_summary_confirm: TextView? get() = findViewById<TextView>(R.id.tv_service_fee_summary_confirm)
val View.tv_processing_fee_confirm: TextView? get() = findViewById<TextView>(R.id.tv_processing_fee_confirm)
val View.tv_processing_fee_summary_confirm: TextView? get() = findViewById<TextView>(R.id.tv_processing_fee_summary_confirm)
val View.tv_shipping_fee_confirm: TextView? get() = findViewById<TextView>(R.id.tv_shipping_fee_confirm)
val View.tv_shipping_fee_summary_confirm: TextView? get() = findViewById<TextView>(R.id.tv_shipping_fee_summary_confirm)
val View.tv_price_total_confirm: TextView? get() = findViewById<TextView>(R.id.tv_price_total_confirm)
/**
 * Ids need only be unique within the searched subtree. If two views in it share an id,
 * findViewById returns the first one its search meets.
 */
val View.tv_ticket_sub_text_confirm: TextView? get() = findViewById<TextView>(R.id.tv_ticket_sub_text_confirm)
val View.tv_delivery_summary_confirm: TextView? get() = findViewById<TextView>(R.id.tv_delivery_summary_confirm)
val View.tv_card_summary_confirm: TextView? get() = findViewById<TextView>(R.id.tv_card_summary_confirm)
