/*
 * Backs WikipediaNetworkDataSource by passing the title to WikipediaService and returning its
 * WikiResponse as received, without mapping.
 */
package com.fentatra.shortlist.data.retrofit

import com.fentatra.shortlist.data.retrofit.service.WikipediaService
import data.meta.WikipediaNetworkDataSource
import domain_model.meta_ranking.WikiResponse
import io.reactivex.Observable
import javax.inject.Inject

class WikipediaRetrofitDataSource @Inject constructor(
    val service: WikipediaService
) : WikipediaNetworkDataSource {

    override fun get(title: String): Observable<WikiResponse> = service.getWikipediaDescription(title)
}
