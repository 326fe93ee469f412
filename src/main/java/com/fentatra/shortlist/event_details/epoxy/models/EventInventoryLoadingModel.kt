/*
 * Shows the fixed event loading layout as a model with no attributes and no bind logic.
 */
package com.fentatra.shortlist.event_details.epoxy.models

import android.support.constraint.ConstraintLayout

import com.airbnb.epoxy.EpoxyModel
import com.fentatra.shortlist.R

class EventInventoryLoadingModel: EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = R.layout.included_event_loading
}
