package com.fentatra.shortlist.event_discover.epoxy.models.user_survey

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.fentatra.shortlist.R

@EpoxyModelClass
abstract class EnjoymentModel() : EpoxyModel<LinearLayout>() {
    @EpoxyAttribute
    var enjoymentText: String? = ""

    @EpoxyAttribute
    var yesButtonText: String? = ""

    @EpoxyAttribute
    var noButtonText: String? = ""

    /**
     * Not hashed, so a new listener alone does not trigger a rebind, and the buttons keep the
     * previously bound one.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = View.OnClickListener {}

    override fun getDefaultLayout(): Int = R.layout.view_survey_model

    override fun bind(view: LinearLayout) {
        // Set text on child views of .view_survey_model
        view.findViewById<TextView>(R.id.feedback_text)!!.text = enjoymentText
        view.findViewById<Button>(R.id.yes_button)!!.text = yesButtonText
        view.findViewById<Button>(R.id.no_button)!!.text = noButtonText
        // Set click listeners on child views of .view_survey_model
        view.findViewById<Button>(R.id.yes_button)!!.setOnClickListener(clickListener)
        // Both buttons share one listener, so it must check the clicked button's label to tell yes
        // from no.
        view.findViewById<Button>(R.id.no_button)!!.setOnClickListener(clickListener)
    }
}
