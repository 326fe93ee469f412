/*
 * Shows one attraction as an Epoxy row that animates between a collapsed and an expanded
 * ConstraintLayout arrangement. bind sets the name, wires the chevron to toggle, and picks the
 * opening state. expandLayout loads the expanded constraints, then shows only the rating, links
 * and description that have data; link clicks send the full URL to callbacks and a tracking event
 * to socialCallbacks. collapseLayout animates back and crossfades the background. The expanded
 * flag, layout and both constraint sets live on the model, not the holder, so the chevron reads
 * the state of the model that last bound it.
 */
package com.fentatra.shortlist.event_details.epoxy.models

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.transition.TransitionManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fentatra.shortlist.R
import com.fentatra.shortlist.event_details.epoxy.EventEpoxyController
import com.fentatra.shortlist.event_details.view.EventViewImpl

import domain_model.discover.Attraction
import domain_model.meta_ranking.getFacebookBaseUrl
import domain_model.meta_ranking.getInstagramBaseUrl
import domain_model.meta_ranking.getSpotifyArtistBaseUrl
import domain_model.meta_ranking.getTwitterBaseUrl

/**
 * Epoxy's processor generates the concrete subclass and setters for the annotated attributes,
 * which is why this class is abstract.
 */
@EpoxyModelClass
abstract class AttractionExpandedModel : EpoxyModelWithHolder<AttractionExpandedModel.Holder>() {


    /**
     * Only name is read from it; a null attraction leaves the name text empty.
     */
    @EpoxyAttribute
    var attraction: Attraction? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener = View.OnClickListener { }

    /**
     * DoNotHash keeps listener changes out of Epoxy's diffing, so a new instance alone does not
     * rebind the row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var callbacks: EventViewImpl.EventCallbacks? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var socialCallbacks: EventEpoxyController.TrackedSocialCallbacks? = null

    @EpoxyAttribute
    var singleAttraction = false

    @EpoxyAttribute
    var headliner = false

    /**
     * Truncated to Int before the check below, so 0.9 hides the bar the same as 0.
     */
    @EpoxyAttribute
    var rating = 0f

    /**
     * Expected to end in two extra characters such as "37.0": the expanded row shows "37", and
     * exactly "0.0" counts as no rating in emptyData.
     */
    @EpoxyAttribute
    var ratingCount = ""

    /**
     * The full URL goes to the callback; only the button text is shortened.
     */
    @EpoxyAttribute
    var webUrl = ""

    /**
     * This id and the three below are appended to their platform's base URL when clicked.
     */
    @EpoxyAttribute
    var spotifyId = ""

    @EpoxyAttribute
    var instagramId = ""

    @EpoxyAttribute
    var facebookId = ""

    @EpoxyAttribute
    var twitterId = ""

    @EpoxyAttribute
    var description = ""

    /**
     * Written only at the end of expandLayout or collapseLayout, and read by the chevron listener
     * at click time.
     */
    private var expanded = false

    /**
     * Reassigned from holder.root on each expand or collapse.
     */
    lateinit var layout: ConstraintLayout

    /**
     * Each toggle overwrites both sets: the one for the state being left is cloned from the live
     * layout, and the target one is loaded from its layout resource.
     */
    val collapsedSet = ConstraintSet()
    val expandedSet = ConstraintSet()

    /**
     * Views are inflated from the collapsed layout; the expanded layout file only supplies
     * constraints.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_event_attraction_collapsed
    }

    override fun bind(holder: Holder) {
        holder.attractionNameText.text = attraction?.name

        // Set again on every bind, so a recycled view toggles the model now bound to it.
        holder.chevron.setOnClickListener {
            if (expanded) collapseLayout(holder) else expandLayout(holder)
        }

        // singleAttraction wins over headliner. Both open expanded, but a single attraction also
        // loses its chevron and cannot be collapsed. Any other attraction opens collapsed, also on
        // a recycled view that was expanded for another one.
        if (singleAttraction) prepareSingleAttraction(holder)
        else if (headliner) prepareHeadLiner(holder)
        else collapseLayout(holder)
    }

    /**
     * True only when all six strings are empty and ratingCount is exactly "0.0"; an empty
     * ratingCount counts as data, and rating itself is not checked.
     */
    private fun emptyData(): Boolean =
            listOf(instagramId, twitterId, facebookId, spotifyId, description, webUrl)
                    .all { it.isEmpty() } && ratingCount == "0.0"


    /**
     * Unlike a single attraction, a headliner keeps its chevron and can be collapsed.
     */
    private fun prepareHeadLiner(holder: Holder) {
        expandLayout(holder)
    }

    private fun prepareSingleAttraction(holder: Holder) {
        expandLayout(holder)
        holder.chevron.visibility = View.GONE
    }

    private fun collapseLayout(holder: Holder) {
        layout = holder.root as ConstraintLayout

        // Two layers let the background fade from the container shape to the rounded button shape.
        val layers: Array<Drawable?> = arrayOfNulls(2)

        layers[0] = layout.context.getDrawable(R.drawable.shape_attraction_container)


        layers[1] = layout.context.getDrawable(R.drawable.button_attraction_rounded)
        val transitionDrawable = TransitionDrawable(layers)

        expandedSet.clone(layout)
        collapsedSet.clone(layout.context, R.layout.epoxy_event_attraction_collapsed)
        // Must come before applyTo so the constraint change is animated rather than applied at
        // once.
        TransitionManager.beginDelayedTransition(layout)
        collapsedSet.applyTo(layout)
        holder.chevron.setImageResource(R.drawable.ic_down_chevron_large)
        layout.background = transitionDrawable
        // Fades from layer 0 to layer 1 over 1500 ms, ending on the rounded shape.
        transitionDrawable.startTransition(1500)

        expanded = false

    }

    private fun expandLayout(holder: Holder) {
        layout = holder.root as ConstraintLayout
        collapsedSet.clone(layout)
        expandedSet.clone(layout.context, R.layout.epoxy_event_attraction_expanded)
        TransitionManager.beginDelayedTransition(layout)
        expandedSet.applyTo(layout)
        // A plain resource replaces any crossfade drawable left by collapseLayout.
        layout.setBackgroundResource(R.drawable.shape_attraction_container)
        holder.chevron.setImageResource(R.drawable.ic_chevron_up_large)

        // With no data, only the notice is shown and all per-field setup is skipped; expanded is
        // still set so the chevron can collapse it.
        if (emptyData()) {
            holder.noInfoText.visibility = View.VISIBLE
            expanded = true
            return
        }

        //bar
        if (rating.toInt() != 0) {
            holder.ratingBar.rating = rating
            // Example: "37.0" becomes "37".
            holder.ratingCountText.text = ratingCount.dropLast(2)
            holder.ratingBar.visibility = View.VISIBLE
            holder.ratingCountText.visibility = View.VISIBLE
        } else {
            holder.ratingBar.visibility = View.GONE
            holder.ratingCountText.visibility = View.GONE
        }

        //web

        if (webUrl.isNotEmpty()) {
            holder.btnAttractionWeb.visibility = View.VISIBLE
            holder.divWeb.visibility = View.VISIBLE


            // Show the address without scheme, "www." prefix or trailing slash
            var url = webUrl.replace("https://www.", "", true)
                    .replace("http://www.", "", true)
                    .replace("http://", "", true)
                    .replace("https://", "", true)
            if (url.last().toString() == "/") url = url.dropLast(1)

            holder.btnAttractionWeb.text = url

            holder.btnAttractionWeb.setOnClickListener {
                // The untrimmed webUrl is passed, not the shortened display text.
                callbacks?.onWebLinkableItemInteracted(webUrl)
                socialCallbacks?.onArtistWebsiteClicked()
            }
        }

        //spot
        if (spotifyId.isNotEmpty()) {
            holder.btnAttractionSpotify.visibility = View.VISIBLE
            holder.divSpotify.visibility = View.VISIBLE

            holder.btnAttractionSpotify.setOnClickListener {
                val url = getSpotifyArtistBaseUrl() + spotifyId
                callbacks?.onWebLinkableItemInteracted(url)
                socialCallbacks?.onArtistSpotifyClicked()
            }
        }

        //igsm
        if (instagramId.isNotEmpty()) {
            holder.btnInstagram.visibility = View.VISIBLE
            holder.btnInstagram.setOnClickListener {
                val url = getInstagramBaseUrl() + instagramId
                callbacks?.onWebLinkableItemInteracted(url)
                socialCallbacks?.onArtistInstagramClicked()
            }
        }

        if (facebookId.isNotEmpty()) {
            holder.btnFacebook.visibility = View.VISIBLE
            holder.btnFacebook.setOnClickListener {
                val url = getFacebookBaseUrl() + facebookId
                callbacks?.onWebLinkableItemInteracted(url)
                socialCallbacks?.onArtistFacebookClicked()
            }
        }

        if (twitterId.isNotEmpty()) {
            holder.btnTwitter.visibility = View.VISIBLE
            holder.btnTwitter.setOnClickListener {
                val url = getTwitterBaseUrl() + twitterId
                callbacks?.onWebLinkableItemInteracted(url)
                socialCallbacks?.onArtistTwitterClicked()
            }
        }

        if (description.isNotEmpty()) {
            holder.descriptionText.visibility = View.VISIBLE
            holder.descriptionText.text = description
        }

        // Depends only on the three social ids, so a row with just web, Spotify or a description
        // hides it.
        holder.divBottom.visibility =
                if (listOf(instagramId, twitterId, facebookId).any { it.isNotEmpty() }) View.VISIBLE
                else View.GONE

        expanded = true
    }

    /**
     * Views are looked up once per created item view; every id must exist in the collapsed layout,
     * or the !! throws when the view is created.
     */
    inner class Holder : EpoxyHolder() {
        lateinit var noInfoText: TextView
        lateinit var attractionNameText: TextView
        lateinit var ratingBar: RatingBar
        lateinit var ratingCountText: TextView
        lateinit var descriptionText: TextView
        lateinit var divWeb: View
        lateinit var btnAttractionWeb: Button
        lateinit var divSpotify: View
        lateinit var btnAttractionSpotify: Button
        lateinit var divVertSocial: View
        lateinit var btnTwitter: ImageView
        lateinit var btnInstagram: ImageView
        lateinit var btnFacebook: ImageView
        lateinit var divBottom: View
        lateinit var chevron: ImageView
        lateinit var root: View

        override fun bindView(itemView: View) {
            attractionNameText = itemView.findViewById(R.id.tvEpoxyEventAttraction)!!
            noInfoText = itemView.findViewById(R.id.tvNoInfo)!!

            ratingBar = itemView.findViewById(R.id.ratingBar)!!
            ratingCountText = itemView.findViewById(R.id.tv_bazaar_rating_count)!!

            descriptionText = itemView.findViewById(R.id.tvEpoxyEventAttractionDescription)!!

            divWeb = itemView.findViewById(R.id.div_web)!!
            btnAttractionWeb = itemView.findViewById(R.id.btnAttractionWeb)!!
            divSpotify = itemView.findViewById(R.id.div_spotify)!!
            btnAttractionSpotify = itemView.findViewById(R.id.btnAttractionSpotify)!!
            divVertSocial = itemView.findViewById(R.id.div_vert_social)!!
            btnTwitter = itemView.findViewById(R.id.btnTwitter)!!
            btnInstagram = itemView.findViewById(R.id.btnInstagram)!!
            btnFacebook = itemView.findViewById(R.id.btnFacebook)!!
            divBottom = itemView.findViewById(R.id.div_bottom)!!
            chevron = itemView.findViewById(R.id.ivChevron)!!



            // expandLayout and collapseLayout cast this to ConstraintLayout, so the layout root
            // must be one.
            root = itemView
        }
    }
}
