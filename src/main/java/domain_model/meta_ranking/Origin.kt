/*
 * Lists the sources a ranking value can come from, each with a display name.
 */
package domain_model.meta_ranking

import java.io.Serializable

enum class Origin(val originName: String) : Serializable {
    spotify("Spotify"),
    yelp("Yelp"),
    google_places("Google places"),
    twitter("Twitter"),
    bazaarRating("Bazaar Rating"),
    bazaarReviewCount("Bazaar Review Count"),
    top_picks("Top Picks"),
    dummy("no-op"),
    attraction("attraction"),
    venue("venue");

    /**
     * value is the entry's declaration position, so reordering entries changes it.
     */
    private val value: Int = ordinal
}
