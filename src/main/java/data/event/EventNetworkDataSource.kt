package data.event

import com.fentatra.shortlist.domain_model.ursa.TopSellerResponse
import domain_model.discover.DiscoverEventsResponse
import domain_model.discover.InventoryResponse
import io.reactivex.Observable

/**
 * The events API: the events search, the inventory status of events (ids as one comma separated
 * string) and the top sellers of the market at a position ("latitude,longitude").
 */
interface EventNetworkDataSource {
    fun getEvents(map: Map<String, String>): Observable<DiscoverEventsResponse>
    fun getInventoryStatus(csv: String): Observable<List<InventoryResponse>>
    fun getTopSellers(gps: String): Observable<TopSellerResponse>
}
