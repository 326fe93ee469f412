/*
 * Shared top-level constants: base URLs for artist and social profile pages, and string keys
 * naming stored metadata entries.
 */
package domain_model.meta_ranking

/**
 * Each base URL ends in a slash, so an id or handle can be appended directly.
 */
val spotifyArtistBaseUrl = "https://open.spotify.com/artist/"
val facebookBaseUrl = "https://www.facebook.com/"
val instagramBaseUrl = "https://www.instagram.com/"
val twitterBaseUrl = "https://twitter.com/"

val keyTwitter = "twitter_key"
val keyInstagram = "instagram_key"
val keySpotify = "spotify_key"
val keyFacebook = "facebook_key"
val keyHomePage = "homepage_key"
val keyBazaarRating = "bazaar_rating_key"
val keyBazaarCount = "bazaar_count_key"
val keyWebUrl = "web_url_key"
val keyWebDescription = "web_description"
val keyWiki = "wiki_key"
