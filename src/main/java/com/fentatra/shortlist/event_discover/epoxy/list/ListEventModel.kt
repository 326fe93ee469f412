/*
 * Fills one event row. The event's name goes on the top line, and the details line joins the
 * event's time and venue name. The click listener is set on the whole row rather than on a single
 * text view.
 */
package com.fentatra.shortlist.event_discover.epoxy.list

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fentatra.shortlist.R
import com.fentatra.shortlist.common.KotlinBridge

import domain_model.discover.Event

import unnamed.getVenue

/**
 * One row of the event list: the event's name, then its time and venue.
 */
@EpoxyModelClass(layout = R.layout.model_list_event)
abstract class ListEventModel : EpoxyModelWithHolder<ListEventModel.EventHolder>() {
    @EpoxyAttribute var event: Event? = null
    /**
     * By default this is a listener that does nothing. It is left out of the hash, so swapping in
     * another non-null listener does not by itself change the model.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var clickListener: View.OnClickListener? = View.OnClickListener {}

    override fun createNewHolder(): EventHolder = EventHolder()

    override fun bind(holder: EventHolder) {
        // A null event or a null name shows an empty name instead of failing.
        holder.name.text = event?.name ?: ""
        // Blank parts are dropped before joining. With time "20:00" and no venue, the line reads
        // "20:00" with no stray separator; with both, it reads "20:00 · Hall".
        holder.details.text = listOf(KotlinBridge.time(event), event?.getVenue()?.name ?: "")
                .filter { it.isNotBlank() }
                .joinToString(" · ")
        holder.row.setOnClickListener(clickListener)
    }

    class EventHolder : EpoxyHolder() {
        lateinit var row: View
        lateinit var name: TextView
        lateinit var details: TextView

        override fun bindView(itemView: View) {
            row = itemView
            // The !! makes a layout that lacks these ids throw here, when the holder binds its
            // view, rather than later.
            name = itemView.findViewById(R.id.list_event_name)!!
            details = itemView.findViewById(R.id.list_event_details)!!
        }
    }
}
