/*
 * Turns each TrackerBundle into a Firebase Analytics event by copying the bundle's fields into an
 * Android Bundle under fixed keys. trackEvent picks a handler from the bundle's action. Most
 * handlers log "select_content" with the item id, name and content type; purchase, item view,
 * checkout, location and genre actions use their own event names and fields. Only the ticket
 * quantity handler keeps state across calls, and actions not listed in the dispatch are dropped
 * without logging.
 */
package com.fentatra.shortlist.analytics

import analytics.Tracker
import analytics.TrackerBundle

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

class FirebaseTracker(private val firebaseAnalytics: FirebaseAnalytics) : Tracker {

    /**
     * This is false until the first ticket quantity selection has been seen; it is never reset, so
     * it lasts for the life of this tracker.
     */
    private var initialQuantityDropped: Boolean = false

    override fun trackEvent(bundle: TrackerBundle) {

        // Each branch hands the whole bundle to one handler; the else branch makes the when
        // exhaustive and ignores any other action.
        when (bundle.trackerAction) {
            Tracker.Action.GENERAL_CONTENT -> trackGeneralContent(bundle)
            Tracker.Action.GENRE_SELECTED -> trackGenreSelected(bundle)
            Tracker.Action.GENRE_UNSELECTED -> trackGenreUnselected(bundle)
            Tracker.Action.LOCATION_SELECTED -> trackLocation(bundle)
            Tracker.Action.USER_LOCATION_SELECTED -> trackUserLocation(bundle)
            Tracker.Action.EDP -> trackEdp(bundle)
            Tracker.Action.TICKET_QUANTITY_SELECTED -> trackTicketQuantity(bundle)
            Tracker.Action.TICKET_QUALITY_SELECTED -> trackTicketQuality(bundle)
            Tracker.Action.LINK_ARTIST -> trackArtistPage(bundle)
            Tracker.Action.LINK_SPOTIFY -> trackSpotify(bundle)
            Tracker.Action.LINK_TWITTER -> trackTwitter(bundle)
            Tracker.Action.LINK_TM -> trackMoreTickets(bundle)
            Tracker.Action.CHECKOUT -> trackCheckout(bundle)
            Tracker.Action.QUERY_ENJOYING -> trackEnjoyingQuery(bundle)
            Tracker.Action.QUERY_RATE -> trackRateQuery(bundle)
            Tracker.Action.QUERY_FEEDBACK -> trackFeedback(bundle)
            Tracker.Action.ECOMMERCE_PURCHASE -> trackPurchaseSuccess(bundle)
            else -> Unit

        }
    }

    /**
     * Logs "ecommerce_purchase" with the currency fixed to "USD", whatever currency the bundle
     * carries, plus the bundle's value and origin.
     */
    private fun trackPurchaseSuccess(trackerBundle: TrackerBundle) {
        Timber.e("trackPurchase Success  " + trackerBundle)
        val bundle = Bundle()
        bundle.putString("currency", "USD")
        bundle.putDouble("value", trackerBundle.value)
        bundle.putString("origin", trackerBundle.origin)
        firebaseAnalytics.logEvent("ecommerce_purchase", bundle)
    }

    /**
     * Logs "view_item" with the item id, name and location id, the quantity as a long, and the
     * value with its currency from the bundle.
     */
    private fun trackEdp(trackerBundle: TrackerBundle) {
        val bundle = Bundle()
        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("item_location_id", trackerBundle.location)
        bundle.putLong("quantity", trackerBundle.quantity)
        bundle.putString("currency", trackerBundle.currency)
        bundle.putDouble("value", trackerBundle.value)

        firebaseAnalytics.logEvent("view_item", bundle)
    }

    /**
     * Logs "select_content" with the content type, item id and name taken from the bundle.
     */
    private fun trackGeneralContent(trackerBundle: TrackerBundle) {
        Timber.e("trackGeneralContent " + trackerBundle)
        val bundle = Bundle()
        bundle.putString("content_type", trackerBundle.contentType)
        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        firebaseAnalytics.logEvent("select_content", bundle)


    }

    private fun trackCheckout(trackerBundle: TrackerBundle) {
        val bundle = Bundle()
        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("item_location_id", trackerBundle.location)
        // The score is sent as a string, not as a number.
        bundle.putString("score", trackerBundle.score)
        bundle.putDouble("value", trackerBundle.value)
        // The event name is the action's eventName, as in the location and genre events.
        firebaseAnalytics.logEvent(Tracker.Action.CHECKOUT.eventName, bundle)
    }

    private fun trackUserLocation(trackerBundle: TrackerBundle) {

        val bundle = Bundle()
        bundle.putString("user_location", trackerBundle.name)
        // Both location handlers name the event after the action's eventName and send only the
        // bundle's name, under user_location here and selected_location below.
        firebaseAnalytics.logEvent(trackerBundle.trackerAction.eventName, bundle)
    }

    private fun trackLocation(trackerBundle: TrackerBundle) {
        val bundle = Bundle()
        bundle.putString("selected_location", trackerBundle.name)
        firebaseAnalytics.logEvent(trackerBundle.trackerAction.eventName, bundle)
    }

    /**
     * Logs two events per call: first the action's own event with selected_genre, then
     * "select_content".
     */
    private fun trackGenreSelected(trackerBundle: TrackerBundle) {
        val bundle = Bundle()
        bundle.putString("selected_genre", trackerBundle.name)
        firebaseAnalytics.logEvent(trackerBundle.trackerAction.eventName, bundle)

        // The same Bundle is reused, so the "select_content" event also carries selected_genre
        // next to the item fields.
        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)
    }

    /**
     * Mirrors the selected handler using the unselected_genre key; its "select_content" event
     * likewise keeps unselected_genre.
     */
    private fun trackGenreUnselected(trackerBundle: TrackerBundle) {
        val bundle = Bundle()
        bundle.putString("unselected_genre", trackerBundle.name)
        firebaseAnalytics.logEvent(trackerBundle.trackerAction.eventName, bundle)

        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)
    }

    private fun trackTicketQuantity(trackerBundle: TrackerBundle) {

        // The first quantity selection on this tracker is skipped and only flips the flag; every
        // later one logs "select_content". For example, three selections produce two events.
        if (!initialQuantityDropped) {
            initialQuantityDropped = true
        } else {
            val bundle = Bundle()

            bundle.putString("item_id", trackerBundle.id)
            bundle.putString("item_name", trackerBundle.name)
            bundle.putString("content_type", trackerBundle.contentType)
            firebaseAnalytics.logEvent("select_content", bundle)
        }
    }

    /**
     * This handler and the ones below, for the artist page, Spotify, Twitter, more tickets,
     * feedback, rate and enjoying queries, all log the same "select_content" shape, so only the
     * bundle's values tell them apart in the data.
     */
    private fun trackTicketQuality(trackerBundle: TrackerBundle) {

        val bundle = Bundle()

        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)
    }

    private fun trackArtistPage(trackerBundle: TrackerBundle) {
        val bundle = Bundle()

        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)
    }

    private fun trackSpotify(trackerBundle: TrackerBundle) {
        val bundle = Bundle()

        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)
    }

    private fun trackTwitter(trackerBundle: TrackerBundle) {
        val bundle = Bundle()

        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)
    }

    private fun trackMoreTickets(trackerBundle: TrackerBundle) {

        val bundle = Bundle()

        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)
    }

    private fun trackFeedback(trackerBundle: TrackerBundle) {
        val bundle = Bundle()

        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)
    }

    private fun trackRateQuery(trackerBundle: TrackerBundle) {

        val bundle = Bundle()

        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)

    }

    /**
     * This handler is reached for QUERY_ENJOYING; like the rate query handler above it, it sends
     * only the item id, name and content type.
     */
    private fun trackEnjoyingQuery(trackerBundle: TrackerBundle) {

        val bundle = Bundle()

        bundle.putString("item_id", trackerBundle.id)
        bundle.putString("item_name", trackerBundle.name)
        bundle.putString("content_type", trackerBundle.contentType)
        firebaseAnalytics.logEvent("select_content", bundle)
    }
}
