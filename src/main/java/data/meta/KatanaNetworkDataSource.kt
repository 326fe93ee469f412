package data.meta

import domain_model.meta_ranking.KatanaResponse
import io.reactivex.Observable

/**
 * The social links and ids of an attraction, by attraction id.
 */
interface KatanaNetworkDataSource {
    fun get(key: String): Observable<KatanaResponse>
}
