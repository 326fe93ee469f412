/*
 * Groups a name, homepage, legacy id and one nested object per service into one immutable record,
 * and each service object carries an id string.
 */
package com.fentatra.shortlist.models

data class KatanaResponse(
    val facebook: Facebook,
    val instagram: Instagram,
    val legacyId: String,
    val name: String,
    val homepage: String,
    val spotify: Spotify,
    val twitter: Twitter,
    val wiki: Wiki,
    val youtube: Youtube
) {
    data class Facebook(val id: String)
    /**
     * Follower counts are kept as strings, not numbers.
     */
    data class Instagram(val followers: String, val id: String)
    data class Spotify(val id: String)
    data class Twitter(val followers: String, val id: String)
    data class Youtube(val id: String)
    data class Wiki(val id: String)

}
