/*
 * Looks up stored venue data for every event and wraps each venue's data points in a
 * CommonContainer, emitting them all as one Response list.
 */
package use_case.rank

import data.venue.VenueDiskDatasource
import domain_model.meta_ranking.CommonContainer
import io.reactivex.Observable
import javax.inject.Inject
import unnamed.dataPoints
import unnamed.getVenue
import use_case.UseCase

class GetVenueRanks @Inject constructor(private val disk: VenueDiskDatasource) :
    UseCase<GetRanks.Request, GetRanks.Response> {

    override fun execute(request: GetRanks.Request): Observable<GetRanks.Response> {
        val events = request.events
        return Observable.fromIterable(events)
            .flatMap {
                // An event without a venue queries the disk with an empty id, and the venueId
                // filter below drops empty results; a failing lookup fails the whole stream.
                disk.get(it.getVenue()?.id ?: "")
            }
            .filter { it.venueId.isNotEmpty() }
            .map {
                CommonContainer(venueId = it.venueId,
                    dataPoints = it.dataPoints())
            }
            .toList()
            .toObservable()
            .map { GetRanks.Response(it) }
    }
}
