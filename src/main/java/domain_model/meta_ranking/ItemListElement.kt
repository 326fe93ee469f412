/*
 * A single list entry pairing a type, an optional result and a score.
 */
package domain_model.meta_ranking

data class ItemListElement(
    val type: String,
    val result: Result?,
    val resultScore: Double
)
