/*
 * Holds a name, homepage, legacy id and optional per-service identifiers, each service modelled as
 * a small nested class.
 */
package domain_model.meta_ranking

/**
 * Service fields are nullable with no defaults, so every caller must pass each one, possibly null,
 * while string fields default to empty.
 */
data class KatanaResponse(
    val homepage: String = "",
    val facebook: Facebook?,
    val instagram: Instagram?,
    val legacyId: String = "",
    val name: String = "",
    val spotify: Spotify?,
    val twitter: Twitter?,
    val wiki: Wiki?,
    val youtube: Youtube?
) {
    data class Facebook(
        val id: String = ""
    )

    data class Instagram(
        val followers: String = "",
        val id: String = ""
    )

    data class Spotify(
        val id: String = ""
    )

    data class Twitter(
        val followers: String = "",
        val id: String = ""
    )

    data class Youtube(
        val id: String = ""
    )

    data class Wiki(
        val id: String = ""
    )

}
