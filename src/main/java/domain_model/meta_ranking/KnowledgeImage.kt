/*
 * Holds an image's content URL, a second URL and a license string.
 */
package domain_model.meta_ranking

data class KnowledgeImage(
    val contentUrl: String,
    val url: String,
    val license: String
)
