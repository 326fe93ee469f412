/*
 * Declares one Retrofit GET for an event's top picks. The event id fills the path, and each
 * options entry becomes a query parameter.
 */
package com.fentatra.shortlist.data.retrofit.service

import domain_model.top_picks.TopPickResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TopPickService {

    @GET("top-picks/v1/events/{eventId}")
    fun getTopPicks(@Path("eventId")eventId: String,
                    @QueryMap options: Map<String, String>): Observable<TopPickResponse>

}
