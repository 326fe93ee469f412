/*
 * Custom vertical LinearLayout that Epoxy turns into a carousel title model. Every constructor
 * inflates the title layout into the view itself, and setTitle, exposed as a model prop, writes
 * the given text into the carousel_title TextView.
 */
package com.fentatra.shortlist.event_discover.epoxy.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.fentatra.shortlist.R

@ModelView(defaultLayout = R.layout.carousel_title_view)
class CarouselTitleView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    lateinit var carouselTitle: TextView

    /**
     * Inflating with this as the parent attaches the inflated layout's contents as children of
     * this LinearLayout.
     */
    private fun init() {
        orientation = LinearLayout.VERTICAL
        val root = View.inflate(context, R.layout.view_carousel_title, this)
        carouselTitle = root.findViewById<TextView>(R.id.carousel_title)!!
    }

    /**
     * GenerateStringOverloads lets the generated model also accept string resources. The TextView
     * is looked up again here rather than read from carouselTitle.
     */
    @ModelProp(options = arrayOf(ModelProp.Option.GenerateStringOverloads))
    fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.carousel_title)!!.text = title
    }
}
