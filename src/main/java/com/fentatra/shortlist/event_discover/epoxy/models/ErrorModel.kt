/*
 * Binds the error row's retry button to the click listener, which does nothing by default.
 */
package com.fentatra.shortlist.event_discover.epoxy.models

import android.view.View
import android.widget.Button

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fentatra.shortlist.R

/**
 * Shown when the events could not be loaded; its button tries again.
 */
@EpoxyModelClass(layout = R.layout.epoxy_error_model)
abstract class ErrorModel : EpoxyModelWithHolder<ErrorModel.ErrorHolder>() {
    /**
     * This is left out of the hash, so replacing one non-null listener with another does not mark
     * the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var clickListener: View.OnClickListener? = View.OnClickListener {}

    override fun createNewHolder(): ErrorHolder = ErrorHolder()

    override fun bind(holder: ErrorHolder) {
        // The listener is set on every bind, so a recycled view takes this model's listener
        // instead of keeping an earlier one.
        holder.tryAgain.setOnClickListener(clickListener)
    }

    class ErrorHolder : EpoxyHolder() {
        lateinit var tryAgain: Button

        override fun bindView(itemView: View) {
            // The !! makes a layout without this button id throw here, when the holder binds its
            // view.
            tryAgain = itemView.findViewById(R.id.btn_try_again)!!
        }
    }
}
