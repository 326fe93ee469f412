/*
 * Declares one Retrofit GET whose fixed query string sits in the path. The caller's title is
 * appended as the titles parameter.
 */
package com.fentatra.shortlist.data.retrofit.service

import domain_model.meta_ranking.WikiResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface WikipediaService {

    @GET("w/api.php?format=json&action=query&prop=extracts&exintro=&explaintext=")
    fun getWikipediaDescription(@Query("titles") title: String): Observable<WikiResponse>

}
