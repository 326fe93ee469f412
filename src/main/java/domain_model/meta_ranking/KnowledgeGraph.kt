/*
 * Groups a context and type with an optional, nullable list of scored entries.
 */
package domain_model.meta_ranking

data class KnowledgeGraph(
    val context: Context,
    val type: String,
    val itemListElements: List<ItemListElement>?
)
