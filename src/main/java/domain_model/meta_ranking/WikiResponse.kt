package domain_model.meta_ranking

/**
 * Wikipedia's extracts answer: the pages found, keyed by page id, each with its plain-text extract.
 */
data class WikiResponse(val query: Query? = null) {
    data class Query(val pages: Map<String, Page>? = null)
    data class Page(val pageid: Long? = null, val title: String? = null, val extract: String? = null)
}
