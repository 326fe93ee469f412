/*
 * Binds one genre to a button. The genre name becomes the button's text, the enabled flag becomes
 * its selected state, and the callback becomes its click handler.
 */
package com.fentatra.shortlist.event_discover.epoxy.filter

import android.view.View
import android.widget.Button

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fentatra.shortlist.R

/**
 * One genre button; it shows as selected while its genre filters the list.
 */
@EpoxyModelClass(layout = R.layout.filter_button_view)
abstract class FilterButtonModel : EpoxyModelWithHolder<FilterButtonModel.FilterHolder>() {
    @EpoxyAttribute var genreName: String? = ""
    @EpoxyAttribute var genreEnabled: Boolean = false
    /**
     * This is left out of the hash, so replacing one non-null callback with another does not by
     * itself mark the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) @JvmField var callback: View.OnClickListener? = null

    override fun bind(holder: FilterHolder) {
        holder.button.text = genreName
        holder.button.isSelected = genreEnabled
        // A null callback leaves the button with no click handler.
        holder.button.setOnClickListener(callback)
    }

    class FilterHolder : EpoxyHolder() {
        lateinit var button: Button

        override fun bindView(itemView: View) {
            // The layout's root view must itself be a Button, or this cast throws
            // ClassCastException.
            button = itemView as Button
        }
    }
}
