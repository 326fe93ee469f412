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
abstract class RatingModel : EpoxyModel<LinearLayout>() {

    /**
     * Nullable, and a null value shows as empty text.
     */
    @EpoxyAttribute
    var ratingText: String? = ""

    @EpoxyAttribute
    var yesButtonText: String? = ""

    @EpoxyAttribute
    var noButtonText: String? = ""

    /**
     * Not hashed, so a listener change alone causes no rebind. Null removes the handler from both
     * buttons.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = View.OnClickListener {  }

    override fun getDefaultLayout(): Int = R.layout.view_survey_model

    override fun bind(view: LinearLayout) {
        // Set text on child views of .view_survey_model
        view.findViewById<TextView>(R.id.feedback_text)!!.text = ratingText
        view.findViewById<Button>(R.id.yes_button)!!.text = yesButtonText
        view.findViewById<Button>(R.id.no_button)!!.text = noButtonText
        // Set click listeners on child views of .view_survey_model
        view.findViewById<Button>(R.id.yes_button)!!.setOnClickListener(clickListener)
        // Shared by both buttons, so the handler must check the button's label to know which was tapped.
        view.findViewById<Button>(R.id.no_button)!!.setOnClickListener(clickListener)
    }
}
