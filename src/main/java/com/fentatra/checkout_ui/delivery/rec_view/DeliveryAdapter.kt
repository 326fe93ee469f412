/*
 * Shows a fixed list of shipping options as rows, each with a radio button, a title, a price and a
 * collapsible details text. Selection is kept in the shared shippingCheckedMap rather than in the
 * adapter. A radio click updates that map, redraws every row so each one reads its state back
 * through isChecked, and then passes the option to the listener. Whether a row's details are
 * expanded is tracked by option id in expandedIds, so a recycled row does not inherit another
 * option's expanded state.
 */
package com.fentatra.checkout_ui.delivery.rec_view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.dranotix.partner.domain.models.GetShippingOptionsResponse
import com.fentatra.checkout_ui.R
import com.fentatra.checkout_ui.delivery.descriptionMobile
import com.fentatra.checkout_ui.delivery.eTicketId
import com.fentatra.checkout_ui.delivery.isChecked
import com.fentatra.checkout_ui.delivery.printAtHomeId
import com.fentatra.checkout_ui.delivery.shippingCheckedMap

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class DeliveryAdapter(val list: List<GetShippingOptionsResponse.ShippingOption>,
                      val listener: (GetShippingOptionsResponse.ShippingOption) -> Unit)
    : RecyclerView.Adapter<DeliveryAdapter.ViewHolder>() {

    // Ids of the options whose details are shown, so a reused row shows its own option's details
    private val expandedIds = mutableSetOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(  R.layout.item_delivery_method, parent, false));
    }

    override fun getItemCount(): Int {
        return list.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = list[position]
        // The title is the raw service level. For the print-at-home level a suffix is added, so
        // "TICKETFAST" shows as "TICKETFAST (Print at home)".
        var descriptionString = option.serviceLevel
        when (descriptionString) {
            printAtHomeId -> descriptionString += " (Print at home)"
        }
        holder.deliveryTextView.text = descriptionString
        holder.deliveryChargeTextView.text = getPriceString(option.totals.grand)
        holder.deliveryDetailsTextView.text =
           when(option.serviceLevel) {
               // For the e-ticket service level, the shared mobile text replaces the option's own
               // long description.
               eTicketId -> descriptionMobile
               else -> option.description.longDescription
           }
        // Visibility and caret are both derived from expandedIds on every bind, so a reused view
        // shows this option's state.
        holder.deliveryDetailsTextView.visibility = if (option.id in expandedIds) View.VISIBLE else View.GONE
        holder.detailsCaret.setImageDrawable(holder.detailsCaret.context.getDrawable(if (option.id in expandedIds)
                R.drawable.ic_keyboard_arrow_up_black_24dp else R.drawable.ic_keyboard_arrow_down_black_24dp))
        
        holder.radioButton.isChecked = option.isChecked()
        holder.radioButton.setOnClickListener {
            
            // This is a toggle. Clicking the option that is already checked sets it to false, and
            // after the rebind no option is selected.
            shippingCheckedMap[option.id] = !option.isChecked()
            
            // uncheck rest
            shippingCheckedMap.keys
                    .filter { it != option.id }
                    .forEach { shippingCheckedMap[it] = false }

            // A full rebind is needed so the other rows' buttons drop their old check. The
            // listener runs after the map is updated, so it sees the new selection.
            notifyDataSetChanged()
            listener.invoke(option)
        }
        holder.detailsCaret.setOnClickListener {
            // The current visibility decides which way to toggle. Both expandedIds and the views
            // are updated directly, without a rebind.
            if(holder.deliveryDetailsTextView.visibility == View.VISIBLE) {
                expandedIds -= option.id
                holder.deliveryDetailsTextView.visibility = View.GONE
                holder.detailsCaret.setImageDrawable(holder.detailsCaret.context
                        .getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp))
            } else {
                expandedIds += option.id
                holder.deliveryDetailsTextView.visibility = View.VISIBLE
                holder.detailsCaret.setImageDrawable(holder.detailsCaret.context
                        .getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp))
            }

        }
    }

    /**
     * An exact 0.0 returns "FREE". Any other amount is formatted as US dollars with a trailing
     * space, so 12.5 becomes "$12.50 " and a tiny nonzero amount still shows a price.
     */
    fun getPriceString(amount: Double): String {
        if (amount == 0.0) {
            return "FREE"
        } else {
            val currencyType: Currency = Currency.getInstance(Locale.US)
            val format = NumberFormat.getCurrencyInstance(Locale.US)
            format.setCurrency(currencyType)
            return format.format(amount) + " "
        }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * The !! makes construction throw if item_delivery_method lacks any of these view ids.
         */
        val radioButton: RadioButton = item.findViewById<RadioButton>(R.id.rb_delivery_selector)!!
        val deliveryTextView: TextView = item.findViewById<TextView>(R.id.tv_delivery_method_title)!!
        val deliveryChargeTextView: TextView = item.findViewById<TextView>(R.id.tv_delivery_method_charge)!!
        val deliveryDetailsTextView: TextView = item.findViewById<TextView>(R.id.tv_delivery_method_details)!!
        val detailsCaret: ImageView = item.findViewById<ImageView>(R.id.iv_caret_method_detail)!!
    }
}
