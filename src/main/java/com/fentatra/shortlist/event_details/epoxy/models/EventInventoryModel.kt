/*
 * Fills one ticket-inventory card in an Epoxy list by copying the model's attribute values into
 * the views held by Holder. Holder looks up the card's views once in bindView, and each bind call
 * then sets the texts, shows or hides the seat-map area and loads its image with Picasso. Taps on
 * the quantity or quality text, or on their chevrons, are passed to the optional callbacks.
 */
package com.fentatra.shortlist.event_details.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.squareup.picasso.Picasso
import com.fentatra.shortlist.R
import com.fentatra.shortlist.event_details.view.EventViewImpl

import event.EventViewModel

@EpoxyModelClass
abstract class EventInventoryModel : EpoxyModelWithHolder<EventInventoryModel.Holder>() {

    @EpoxyAttribute var quantity: Int = 0
    @EpoxyAttribute var quality: EventViewModel.Quality = EventViewModel.Quality.CHEAPEST

    @EpoxyAttribute var seatType = ""
    @EpoxyAttribute var seatSelection = ""
    @EpoxyAttribute var price = ""
    @EpoxyAttribute var seatMapUrl = ""

    /**
     * DoNotHash leaves the callbacks out of the model's equals and hashCode, so a new listener
     * instance alone does not count as a changed model.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var callbacks: EventViewImpl.EventCallbacks? = null

    override fun getDefaultLayout() = R.layout.epoxy_event_inventory

    override fun bind(holder: Holder) {
        // A quantity of 0 skips this update and leaves the view's existing text as it was.
        if (quantity != 0) {
            // Quantity goes in twice: first to pick the plural form, then as the format argument,
            // so 3 picks the form for three and shows 3.
            holder.quantityTextView.text = holder.quantityTextView.context.resources.getQuantityString(R.plurals.tickets, quantity, quantity)
        }
        // Every quality other than CHEAPEST shows the second label.
        holder.qualityTextView.text = if (quality == EventViewModel.Quality.CHEAPEST) "Lowest Priced" else "Best Quality"
        holder.seatTypeTextView.text = seatType
        holder.seatSelectionTextView.text = seatSelection
        holder.priceTextView.text = price
        // An empty or whitespace-only URL hides the whole container with GONE, so it takes no
        // layout space.
        if (seatMapUrl.isNotBlank()) {
            holder.seatMapContainer.visibility = View.VISIBLE
            with(holder.seatMapImageView) {
                Picasso.with(context).load(seatMapUrl).into(this)
            }
        } else holder.seatMapContainer.visibility = View.GONE

        // Listeners are set again on every bind, and when callbacks is null a tap does nothing.
        holder.quantityTextView.setOnClickListener { callbacks?.onQuantityInteracted() }
        holder.quantityChevron.setOnClickListener { callbacks?.onQuantityInteracted() }

        holder.qualityTextView.setOnClickListener { callbacks?.onQualityInteracted() }
        holder.qualityChevron.setOnClickListener { callbacks?.onQualityInteracted() }


    }

    inner class Holder : EpoxyHolder() {

        lateinit var quantityTextView: TextView
        lateinit var quantityChevron: ImageView
        lateinit var qualityTextView: TextView
        lateinit var qualityChevron: ImageView

        lateinit var seatTypeTextView: TextView
        lateinit var seatSelectionTextView: TextView
        lateinit var priceTextView: TextView

        lateinit var seatMapContainer: RelativeLayout
        lateinit var seatMapImageView: ImageView


        override fun bindView(view: View) {
            // Each lookup uses !!, so binding throws if the layout lacks that id.
            quantityTextView = view.findViewById(R.id.tvQuantity)!!
            quantityChevron = view.findViewById(R.id.ivCaretTickets)!!

            qualityTextView = view.findViewById(R.id.tvQuality)!!
            qualityChevron = view.findViewById(R.id.ivCaretQuality)!!

            seatTypeTextView = view.findViewById(R.id.tvSeatType)!!
            seatSelectionTextView = view.findViewById(R.id.tvSeatLocation)!!
            priceTextView = view.findViewById(R.id.tvPrice)!!

            seatMapContainer = view.findViewById(R.id.rlSeatMapContainer)!!
            seatMapImageView = view.findViewById(R.id.ivSeatMap)!!
        }
    }

}
