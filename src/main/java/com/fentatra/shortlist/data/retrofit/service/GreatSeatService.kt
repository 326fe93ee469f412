/*
 * Declares Retrofit GETs for attraction and venue info. The id is substituted into the path before
 * the .json suffix, and each call emits the parsed body.
 */
package com.fentatra.shortlist.data.retrofit.service

import domain_model.meta_ranking.AttractionInfo
import domain_model.meta_ranking.VenueInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface GreatSeatService {

    @GET("attraction/{attractionId}.json")
    fun getAttractionInfo(@Path("attractionId") id: String): Observable<AttractionInfo>

    @GET("venue/{venueId}.json")
    fun getVenueInfo(@Path("venueId") id: String): Observable<VenueInfo>

}
