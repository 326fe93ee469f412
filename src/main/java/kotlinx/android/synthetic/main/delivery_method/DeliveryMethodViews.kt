// The view accessors of layout delivery_method that the Kotlin Android Extensions plugin would
// generate (it cannot run in this build): one property per view that DeliveryViewImpl uses.
package kotlinx.android.synthetic.main.delivery_method

import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentatra.checkout_ui.R

/**
 * Each accessor looks its view up afresh on every read, with no cache. It throws a
 * NullPointerException before the fragment has a view, after that view is destroyed, or when the
 * inflated layout lacks the id. Read these only while the fragment's view exists.
 */
val Fragment.bottom_sheet_delivery: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.bottom_sheet_delivery)!!
/**
 * Kotlin casts the found view to the declared class at the call. A view with this id but of
 * another class in the layout fails with a ClassCastException on read.
 */
val Fragment.tv_next_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_next_delivery)!!
val Fragment.ll_back_delivery: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.ll_back_delivery)!!
val Fragment.ll_loading: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.ll_loading)!!
/**
 * Each read searches the view tree again. Keep the result in a local when a method uses it several
 * times in a row.
 */
val Fragment.rv_delivery_method: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rv_delivery_method)!!
val Fragment.tv_timer_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_timer_delivery)!!
val Fragment.tv_ticket_price_summary_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_ticket_price_summary_delivery)!!
val Fragment.tv_service_fee_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_service_fee_delivery)!!
val Fragment.tv_service_fee_summary_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_service_fee_summary_delivery)!!
val Fragment.tv_processing_fee_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_processing_fee_delivery)!!
val Fragment.tv_processing_fee_summary_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_processing_fee_summary_delivery)!!
val Fragment.tv_shipping_fee_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_shipping_fee_delivery)!!
val Fragment.tv_shipping_fee_summary_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_shipping_fee_summary_delivery)!!
val Fragment.tv_price_total_delivery: TextView get() = view!!.findViewById<TextView>(R.id.tv_price_total_delivery)!!
