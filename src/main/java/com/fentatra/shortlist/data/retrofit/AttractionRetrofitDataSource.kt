/*
 * Backs AttractionNetworkDataSource with GreatSeatService, where only get reaches the network;
 * getAll, put and remove return empty Observables that complete at once.
 */
package com.fentatra.shortlist.data.retrofit

import com.fentatra.shortlist.data.retrofit.service.GreatSeatService
import data.attraction.AttractionNetworkDataSource
import domain_model.meta_ranking.AttractionInfo
import io.reactivex.Observable
import javax.inject.Inject

class AttractionRetrofitDataSource @Inject constructor(
    val service: GreatSeatService
): AttractionNetworkDataSource {

    override fun getAll(): Observable<List<AttractionInfo>> {
        return Observable.empty()
    }

    override fun get(key: String): Observable<AttractionInfo> {
        // The key is passed unchanged to getAttractionInfo, and that call's Observable is returned
        // without any mapping or error handling.
        return service.getAttractionInfo(key)
    }

    override fun put(key: String, value: AttractionInfo): Observable<AttractionInfo> {
        return Observable.empty()
    }

    override fun remove(key: String): Observable<AttractionInfo> {
        return Observable.empty()
    }

}
