/*
 * Requests top-selling recommendations for a GPS string from the network source and keeps only the
 * artist list, subscribing on the io scheduler.
 */
package use_case.event

import com.fentatra.shortlist.domain_model.ursa.ArtistsItem
import data.event.EventNetworkDataSource
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import use_case.UseCase

class GetTopSellers @Inject constructor(
        val network: EventNetworkDataSource
) : UseCase<GetTopSellers.Request, GetTopSellers.Response> {
    /**
     * Each network emission becomes one Response, and errors pass through to the subscriber.
     */
    override fun execute(request: Request): Observable<Response> {
        return network.getTopSellers(request.gpsString)
                .map { Response(it.topsellingRecommendations.artists) }
                .subscribeOn(Schedulers.io())
    }

    class Request(val gpsString: String) : UseCase.Request
    class Response(val topSellers: List<ArtistsItem>) : UseCase.Response
}
