/*
 * Declares one Retrofit GET that places the discovery id in the path and emits the parsed
 * KatanaResponse.
 */
package com.fentatra.shortlist.data.retrofit.service

import domain_model.meta_ranking.KatanaResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface KatanaService {

    @GET("attrIDs/{id}.json")
    fun getSocialData(@Path("id") discoveryId: String): Observable<KatanaResponse>
}
