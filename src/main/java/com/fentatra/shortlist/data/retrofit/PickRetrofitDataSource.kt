/*
 * Backs PickNetworkDataSource with one TopPickService call per request.
 */
package com.fentatra.shortlist.data.retrofit

import com.fentatra.shortlist.BuildConfig
import com.fentatra.shortlist.data.retrofit.service.TopPickService
import data.pick.PickNetworkDataSource
import domain_model.discover.Event
import io.reactivex.Observable
import javax.inject.Inject
import use_case.pick.GetPicks

/**
 * The top picks of an event for a number of tickets over [TopPickService].
 */
class PickRetrofitDataSource @Inject constructor(
    val service: TopPickService
) : PickNetworkDataSource {

    override fun getPickForEvent(eventData: Event, quantity: Int): Observable<GetPicks.Response> {
        // A quantity of 2 goes out as qty=2 beside the API key. Each answer is paired with the
        // Event passed in, so the caller knows which event the picks belong to.
        return service.getTopPicks(eventData.id, mapOf("qty" to "$quantity", "apikey" to BuildConfig.EVENTS_API_KEY))
            .map { GetPicks.Response(Pair(eventData, it)) }
    }
}
