/*
 * Declares one Retrofit GET that sends a search string as the query parameter and emits the parsed
 * KnowledgeGraph.
 */
package com.fentatra.shortlist.data.retrofit.service

import com.fentatra.shortlist.models.KnowledgeGraph
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GraphService {

    @GET("v1/entities:search")
    fun getArtistData(@Query("query") query: String):Observable<KnowledgeGraph>
}
