/*
 * One result record; only id and type are required, and every other field may be null.
 */
package domain_model.meta_ranking

data class Result(
        val id: String,
        val name: String?,
        val type: List<String>,
        val description: String?,
        val image: KnowledgeImage?,
        val detailedDescription: DetailedDescription?,
        val url: String?
)
