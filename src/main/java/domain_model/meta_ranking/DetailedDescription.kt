/*
 * Immutable article body paired with its url and license strings.
 */
package domain_model.meta_ranking

data class DetailedDescription (
    val articleBody: String,
    val url: String,
    val license: String
    )
