/*
 * Fills an Epoxy event header's three text views from the event attribute: headliner name, other
 * artists, and venue and time lines. The holder looks the views up once in bindView, then bind
 * writes the texts and attaches a tap counter to the when/where view. The counter lives on the
 * model, not the holder, and bind never resets it, so taps add up across rebinds of the same model
 * instance.
 */
package com.fentatra.shortlist.event_details.epoxy.models

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fentatra.shortlist.R
import com.fentatra.shortlist.common.KotlinBridge
import com.fentatra.shortlist.event_details.view.EventViewImpl

import domain_model.discover.Event

import unnamed.getAttraction
import unnamed.getAttractionList
import unnamed.getVenue

@EpoxyModelClass
abstract class EventHeaderModel: EpoxyModelWithHolder<EventHeaderModel.Holder>() {

    /**
     * DoNotHash keeps this out of the model's hash, so new callbacks alone do not count as a model
     * change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var callbacks: EventViewImpl.EventCallbacks? = null
    @EpoxyAttribute var event: Event? = null

    /**
     * This is not an Epoxy attribute, so it stays out of equality and only returns to 0 after the
     * twelfth tap.
     */
    var count: Int = 0
    override fun bind(holder: Holder?) {
        holder?.headlinerTextView?.text = buildHeadLinerText()
        holder?.otherArtistsTextView?.text = buildOtherArtistText()
        holder?.whenWhereTextView?.text = buildWhenWhereText()

        // Twelve taps on the when/where text open the test checkout
        holder?.whenWhereTextView?.setOnClickListener {
            count++
            if(count == 12) {
                count = 0
                callbacks?.onTestCheckout()
            }
        }
    }

    /**
     * Missing parts are left out, e.g. a venue without a state gives "Hall \nLondon", and a
     * missing venue leaves both lines empty.
     */
    private fun buildWhenWhereText(): String {
        return "" +
                "${event?.getVenue()?.name ?: ""} \n" +
                listOfNotNull(event?.getVenue()?.city?.name, event?.getVenue()?.state?.name).filter { it.isNotEmpty() }.joinToString(", ") +
                "\n" +
                KotlinBridge.time(event)
    }

    private fun buildOtherArtistText(): String {
        event?.let {
            // Only a size above 1 builds text, so a single attraction gives an empty string. Names
            // equal to the headliner are dropped and dropLast removes the trailing ", ", e.g. A,
            // B, C with headliner A gives "with B, C".
            if (it.getAttractionList().isNotEmpty() && it.getAttractionList().size > 1) {
                var multiArtistString = "with "
                it._embedded?.attractions?.filter { it.name != buildHeadLinerText() }?.forEach {
                    multiArtistString += "${it.name}, "
                }
                return multiArtistString.dropLast(2)
            } else {
                return ""
            }
        }
        return ""
    }

    /**
     * Returns "" rather than null when the event or the attraction name is missing.
     */
    private fun buildHeadLinerText(): CharSequence? {
        event?.getAttraction()?.name?.let { return it }
        return ""
    }

    override fun getDefaultLayout(): Int = R.layout.epoxy_event_header

    inner class Holder: EpoxyHolder() {
        lateinit var headlinerTextView: TextView
        lateinit var otherArtistsTextView: TextView
        lateinit var whenWhereTextView: TextView

        override fun bindView(view: View) {
            // The !! makes a layout that lacks these ids fail here, when the holder binds.
            headlinerTextView = view.findViewById(R.id.tvEpoxyEventHeadliner)!!
            otherArtistsTextView = view.findViewById(R.id.tvEpoxyEventOtherArtists)!!
            whenWhereTextView = view.findViewById(R.id.tvEpoxyEventWhereWhen)!!
        }
    }
}
