/*
 * Builds a header row for an Epoxy list as a vertical LinearLayout that inflates its layout at
 * construction and caches the title and caption views. Clicks on the title, caption and location
 * pin are merged into one stream. Each click calls the stored callback's onLocationTextClicked on
 * the main thread. The text setters only write the cached views. setCallback stores the callback
 * that the stream reads at click time, so it must run before the first click arrives.
 */
package com.fentatra.shortlist.event_discover.epoxy.banners

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jakewharton.rxbinding.view.RxView
import com.fentatra.shortlist.R
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.subscribeBy

@ModelView(defaultLayout = R.layout.header_view)
class HeaderView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    init {
        init()
    }

    private fun init() {
        orientation = LinearLayout.VERTICAL

        val v = View.inflate(context, R.layout.view_header, this)

        title = v.findViewById<TextView>(R.id.title_text)!!
        caption = v.findViewById<TextView>(R.id.caption_text)!!

        // Clicks on the title, the caption or the location pin all report a location text click.
        val titleRX = RxView.clicks(title).map {}
        val captionRX = RxView.clicks(caption).map {}
        val pin = RxView.clicks(v.findViewById<ImageView>(R.id.iv_location_pin)!!).map{}

        // Each `map {}` turns a click into Unit, so the three streams share one type for merge.
        // The subscription is made once per view and is kept for the view's lifetime.
        Observable.merge(titleRX, captionRX, pin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            cb.onLocationTextClicked()
                        },
                        onError = {})

    }

    /**
     * Set only through setCallback; a click before that reaches an uninitialized property.
     */
    lateinit var cb: DiscoverViewImpl.DiscoverCallbacks

    lateinit var title: TextView
    @ModelProp(options = [ModelProp.Option.GenerateStringOverloads])
    fun setTitle(title: CharSequence) {
        this.title.text = title
    }

    lateinit var caption: TextView
    @ModelProp(options = [ModelProp.Option.GenerateStringOverloads])
    fun setCaption(caption: CharSequence) {
        this.caption.text = caption
    }

    /**
     * DoNotHash keeps a new callback instance from counting as a model change.
     */
    @ModelProp(options = [ModelProp.Option.DoNotHash])
    fun setCallback(callback: DiscoverViewImpl.DiscoverCallbacks) {
        this.cb = callback
    }
}
