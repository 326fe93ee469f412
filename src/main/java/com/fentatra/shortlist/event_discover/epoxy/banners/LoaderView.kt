/*
 * Epoxy model for a loading row whose root is a LinearLayout. bind looks up the progress text view
 * on every bind and writes progressString into it.
 */
package com.fentatra.shortlist.event_discover.epoxy.banners

import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.fentatra.shortlist.R

@EpoxyModelClass
abstract class LoaderView : EpoxyModel<LinearLayout>() {

    @EpoxyAttribute
    var progressString: String? = ""

    override fun getDefaultLayout() = R.layout.loader_view
    override fun bind(view: LinearLayout) {
        // A null progressString leaves the text empty; the `!!` throws if the layout lacks this
        // id.
        view.findViewById<TextView>(R.id.tvProgress)!!.text = progressString
    }
}
