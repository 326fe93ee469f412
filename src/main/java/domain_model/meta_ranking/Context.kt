/*
 * Immutable group of six strings, of which only resultScore may be null.
 */
package domain_model.meta_ranking

data class Context(
    val vocab: String,
    val goog: String,
    val resultScore: String?,
    val detailedDescription: String,
    val entitySearchResult: String,
    val kg: String
)
