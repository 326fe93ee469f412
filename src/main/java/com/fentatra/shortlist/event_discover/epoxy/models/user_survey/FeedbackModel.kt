package com.fentatra.shortlist.event_discover.epoxy.models.user_survey

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.fentatra.shortlist.R

// Epoxy model for feedback model
@EpoxyModelClass
abstract class FeedbackModel() : EpoxyModel<LinearLayout>() {
    @EpoxyAttribute
    var feedbackText: String? = ""

    @EpoxyAttribute
    var yesButtonText: String? = ""

    @EpoxyAttribute
    var noButtonText: String? = ""

    /**
     * Left out of equals and hashCode, so replacing only the listener leaves the diff unchanged
     * and the bound buttons keep the old one.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = View.OnClickListener {}

    override fun getDefaultLayout(): Int = R.layout.view_survey_model

    override fun bind(view: LinearLayout) {
        // Set text on child views of .view_survey_model
        view.findViewById<TextView>(R.id.feedback_text)!!.text = feedbackText
        view.findViewById<Button>(R.id.yes_button)!!.text = yesButtonText
        view.findViewById<Button>(R.id.no_button)!!.text = noButtonText
        // Set click listeners on child views of .view_survey_model
        view.findViewById<Button>(R.id.yes_button)!!.setOnClickListener(clickListener)
        // Yes and no get the same listener, so the handler tells them apart by the clicked button's
        // label.
        view.findViewById<Button>(R.id.no_button)!!.setOnClickListener(clickListener)
    }

}
