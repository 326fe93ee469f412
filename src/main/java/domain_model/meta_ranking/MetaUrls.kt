/*
 * Read access to four base-URL values, one getter for each.
 */
package domain_model.meta_ranking

fun getSpotifyArtistBaseUrl() = spotifyArtistBaseUrl
fun getFacebookBaseUrl() = facebookBaseUrl
fun getInstagramBaseUrl() = instagramBaseUrl
fun getTwitterBaseUrl() = twitterBaseUrl
