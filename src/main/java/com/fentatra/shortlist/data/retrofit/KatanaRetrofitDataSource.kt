/*
 * Serves KatanaNetworkDataSource by handing the key straight to KatanaService and passing its
 * response through with no mapping step.
 */
package com.fentatra.shortlist.data.retrofit

import com.fentatra.shortlist.data.retrofit.service.KatanaService
import data.meta.KatanaNetworkDataSource
import domain_model.meta_ranking.KatanaResponse
import io.reactivex.Observable
import javax.inject.Inject

class KatanaRetrofitDataSource @Inject constructor(
    val service: KatanaService
) : KatanaNetworkDataSource {

    override fun get(key: String): Observable<KatanaResponse> = service.getSocialData(key)
}
