/*
 * Epoxy model that fills one carousel card from an Event. The holder looks up the card's child
 * views once in bindView, and bind later writes into them. bind loads a Picasso image sized to the
 * ImageView, fills the attraction name, time, venue and price label, and attaches the click
 * listener. With a null event the artist, venue and price texts are empty.
 */
package com.fentatra.shortlist.event_discover.epoxy.carousel

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.squareup.picasso.Picasso
import com.fentatra.shortlist.R
import com.fentatra.shortlist.common.KotlinBridge

import domain_model.discover.Event
import domain_model.discover.Image

import unnamed.getAttraction
import unnamed.getClosestImage
import unnamed.getVenue

@EpoxyModelClass(layout = R.layout.model_carousel_event)
abstract class CarouselEventModel : EpoxyModelWithHolder<CarouselEventModel.EventHolder>() {
    @EpoxyAttribute var event: Event? = null
    /**
     * Left out of the model's hash so a new listener instance alone does not count as a change;
     * the no-op default stands until a caller or reset clears it with null.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var clickListener: View.OnClickListener? = object : View.OnClickListener {
        override fun onClick(view: View?) {}
    }

    override fun createNewHolder(): EventHolder = EventHolder()

    /**
     * Every text field is overwritten on each bind, so a recycled holder keeps no text from the
     * event it showed before.
     */
    override fun bind(holder: EventHolder) {
        Picasso.with(holder.cardView.context)
                .load(event?.let { imageCheck(holder.image)?.url })
                .fit()
                .centerCrop()
                .into(holder.image)
        holder.artist.text = event?.getAttraction()?.name ?: ""
        holder.dateTime.text = KotlinBridge.time(event)
        holder.venue.text = event?.getVenue()?.name ?: ""
        holder.price.text = buildPriceString(event)
        holder.cardView.setOnClickListener(clickListener)
    }

    /**
     * Only views larger than 200 px on both sides ask for an image near their own measured size,
     * passing height first and then width.
     */
    private fun imageCheck(imageView: ImageView): Image? {
        // Small or not yet measured views fall back to a fixed target size
        return if (imageView.width > 200 && imageView.height > 200) {
            event?.getClosestImage(imageView.height, imageView.width)
        } else {
            event?.getClosestImage(600, 1000)
        }
    }

    /**
     * Only the first price range is read, and toInt truncates its bounds. Min 25.5 and max 25.9
     * both become 25 and give "$25", while 20 and 45 give "$20-$45". A null event or an empty
     * range list gives empty text.
     */
    private fun buildPriceString(event: Event?): CharSequence {
        val priceString: CharSequence
        when (event) {
            null -> priceString = ""
            else -> {
                when {
                    event.priceRanges.isEmpty() -> priceString = ""
                    else -> {
                        val min = event.priceRanges[0].min.toInt()
                        val max = event.priceRanges[0].max.toInt()
                        priceString = when (min) {
                            max -> "$" + "" + min
                            else -> "$" + min + "-" + "$" + max
                        }
                    }
                }
            }
        }
        return priceString
    }

    /**
     * bindView must run before bind reads these lateinit fields. Each lookup is forced non-null,
     * so a layout that lacks one of these ids throws here.
     */
    inner class EventHolder : EpoxyHolder() {
        lateinit var cardView: View
        lateinit var image: ImageView
        lateinit var artist: TextView
        lateinit var dateTime: TextView
        lateinit var venue: TextView
        lateinit var price: TextView

        override fun bindView(itemView: View) {
            cardView = itemView.findViewById<CardView>(R.id.card_view)!!
            image = itemView.findViewById<ImageView>(R.id.event_image)!!
            artist = itemView.findViewById<TextView>(R.id.event_artist)!!
            dateTime = itemView.findViewById<TextView>(R.id.event_date_time)!!
            venue = itemView.findViewById<TextView>(R.id.event_venue)!!
            price = itemView.findViewById<TextView>(R.id.event_price)!!
        }
    }
}
