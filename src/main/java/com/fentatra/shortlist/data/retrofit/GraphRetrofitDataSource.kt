package com.fentatra.shortlist.data.retrofit

import com.fentatra.shortlist.data.retrofit.service.GraphService
import com.fentatra.shortlist.mapper.toDomain
import domain_model.meta_ranking.KnowledgeGraph
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The knowledge graph search over [GraphService], mapped to the domain model.
 */
class GraphRetrofitDataSource @Inject constructor(
    val service: GraphService
) {

    fun search(query: String): Observable<KnowledgeGraph> = service.getArtistData(query).map { it.toDomain() }
}
