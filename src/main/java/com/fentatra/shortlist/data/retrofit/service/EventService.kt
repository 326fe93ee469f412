/*
 * Declares the Retrofit HTTP calls for event search, market lookup, offers, inventory status and
 * top sellers. Each call returns an RxJava Observable that emits the parsed response body.
 */
package com.fentatra.shortlist.data.retrofit.service

import com.fentatra.shortlist.models.DiscoverEventsResponse
import com.fentatra.shortlist.models.EventOffersResponse
import com.fentatra.shortlist.models.GpsToMarket
import com.fentatra.shortlist.models.InventoryResponse
import com.fentatra.shortlist.models.TopSellerResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface EventService {

    /**
     * Each entry in options becomes one query parameter. The relative path resolves against the
     * Retrofit base URL.
     */
    @GET("discovery/v2/events/")
    fun getEvents(@QueryMap options: Map<String, String>): Observable<DiscoverEventsResponse>

    @GET
    fun getMarketFromLatLong(@Url url:String): Observable<GpsToMarket>

    /**
     * The leading slash makes this path resolve from the host root, which drops any path in the
     * base URL.
     */
    @GET("/commerce/v2/events/{eventId}/offers")
    fun getEventOffers(
        @Path("eventId") eventId: String
    ): Observable<EventOffersResponse>

    @POST("/inventory-status/v1/availability")
    fun getInventoryStatus(
        @Query("events") csvString: String,
        @Query("apikey") key: String): Observable<List<InventoryResponse>>

    @GET
    fun getUrsaTopSellers(@Url url: String): Observable<TopSellerResponse>

}
