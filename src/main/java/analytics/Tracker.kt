/*
 * Declares the analytics contract: callers pass a TrackerBundle naming one Action to trackEvent,
 * and implementing classes handle it.
 */
package analytics

interface Tracker {
  /**
   * Each constant stores its event string in eventName, which need not match the constant's name.
   */
  enum class Action(val eventName: String) {
    GENERAL_CONTENT("general_content"),
    GENRE_SELECTED("genre_selected"),
    GENRE_UNSELECTED("genre_unselected"),
    GENRE_DRAWER("genre_drawer"),
    LOCATION_SELECTED("location_selected"),
    /**
     * For example, this constant's eventName is "location_updated", not "user_location_selected".
     */
    USER_LOCATION_SELECTED("location_updated"),
    EDP("edp"),
    TICKET_QUANTITY_SELECTED("quantity_selected"),
    TICKET_QUALITY_SELECTED("quality_selected"),
    LINK_ARTIST("link_artist"),
    LINK_SPOTIFY("link_spotify"),
    LINK_TWITTER("link_twitter"),
    LINK_FACEBOOK("link_facebook"),
    LINK_INSTAGRAM("link_instagram"),
    LINK_TM("link_tm"),
    CHECKOUT("checkout"),
    ECOMMERCE_PURCHASE("ecommerce_purchase"),
    NOTIFICATIONS("notifications"),
    QUERY_ENJOYING("query_enjoying"),
    QUERY_RATE("query_rate"),
    QUERY_FEEDBACK("query_feedback")
  }

  fun trackEvent(bundle: TrackerBundle)
}
