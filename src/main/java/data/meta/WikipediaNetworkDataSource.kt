package data.meta

import domain_model.meta_ranking.WikiResponse
import io.reactivex.Observable

/**
 * The introduction of the Wikipedia article with the given title.
 */
interface WikipediaNetworkDataSource {
    fun get(title: String): Observable<WikiResponse>
}
