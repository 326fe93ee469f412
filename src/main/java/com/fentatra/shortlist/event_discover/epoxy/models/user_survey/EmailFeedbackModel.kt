/*
 * Epoxy model that inflates the email feedback layout and, on each bind, attaches the caller's
 * click listener to its one button.
 */
package com.fentatra.shortlist.event_discover.epoxy.models.user_survey

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.fentatra.shortlist.R

//Epoxy model for email feedback
@EpoxyModelClass
abstract class EmailFeedbackModel : EpoxyModel<LinearLayout>() {

    /**
     * DoNotHash leaves the listener out of model equality, so a new lambda alone does not count as
     * a change; the default does nothing.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = View.OnClickListener {}

    override fun getDefaultLayout(): Int = R.layout.epoxy_email_feedback

    /**
     * Throws if the layout lacks btnEmailFeedback; a null listener clears the button's click
     * handling.
     */
    override fun bind(view: LinearLayout) {
        // Set click listener on child views of .epoxy_email_feedback
        view
            .findViewById<Button>(R.id.btnEmailFeedback)!!
            .setOnClickListener(clickListener)
    }

}
