/*
 * Builds a header row for an Epoxy list as a vertical LinearLayout. At construction it inflates
 * its content into itself and caches the title and filter text views. The generated Epoxy model
 * later calls the annotated setters, which only write to those cached views.
 */
package com.fentatra.shortlist.event_discover.epoxy.banners

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jakewharton.rxbinding.view.RxView
import com.fentatra.shortlist.R

@ModelView(defaultLayout = R.layout.everything_header_view)
class EverythingHeaderView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Every secondary constructor runs this after its super call, so the views exist before any
     * setter is called.
     */
    init {
        init()
    }

    private fun init() {
        orientation = LinearLayout.VERTICAL

        val v = View.inflate(context, R.layout.view_header_everything, this)

        // The `!!` throws at construction if the inflated layout lacks either id.
        title = v.findViewById<TextView>(R.id.everything_title_text)!!
        filter = v.findViewById<TextView>(R.id.everything_filter_text)!!

        RxView.clickable(filter)
    }

    lateinit var title: TextView
    @ModelProp(options = [ModelProp.Option.GenerateStringOverloads])
    fun setTitle(title: CharSequence) {
        this.title.text = title
    }

    lateinit var filter: TextView
    @ModelProp(options = [ModelProp.Option.GenerateStringOverloads])
    fun setFilterText(filterText: CharSequence) {
        this.filter.text = filterText
    }

    /**
     * DoNotHash leaves the listener out of model equality, so a new listener instance alone does
     * not count as a change; null removes the filter's click handler.
     */
    @ModelProp(options = [ModelProp.Option.DoNotHash])
    fun setListener(listener: View.OnClickListener?) {
        filter.setOnClickListener(listener)
    }
}
