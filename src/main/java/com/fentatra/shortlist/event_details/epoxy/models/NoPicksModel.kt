/*
 * Binds the single button in the third-party inventory layout, setting its label to buttonText
 * and, on a tap, passing eventUrl to onMoreTicketsClicked. Values come through the constructor,
 * not Epoxy attributes.
 */
package com.fentatra.shortlist.event_details.epoxy.models

import android.support.constraint.ConstraintLayout
import android.widget.Button

import com.airbnb.epoxy.EpoxyModel
import com.fentatra.shortlist.R
import com.fentatra.shortlist.event_details.view.EventViewImpl

class NoPicksModel(
        private val callbacks: EventViewImpl.EventCallbacks,
        private val eventUrl: String,
        private val buttonText: String) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.included_third_party_inventory

    override fun bind(view: ConstraintLayout) {
        with(view) {
            // Both lookups use !!, so binding throws without that button id.
            findViewById<Button>(R.id.btn_third_party_buy)!!.text = buttonText
            findViewById<Button>(R.id.btn_third_party_buy)!!.setOnClickListener { callbacks.onMoreTicketsClicked(eventUrl) }
        }
    }

}
