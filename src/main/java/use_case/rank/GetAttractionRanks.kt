/*
 * Builds ranking containers from locally stored attraction data for each event that has an
 * attraction id, and gathers them into a single Response list.
 */
package use_case.rank

import data.attraction.AttractionDiskDataSource
import domain_model.meta_ranking.CommonContainer
import io.reactivex.Observable
import javax.inject.Inject
import unnamed.dataPoints
import unnamed.getAttraction
import use_case.UseCase

class GetAttractionRanks @Inject constructor(
    private val disk: AttractionDiskDataSource) : UseCase<GetRanks.Request, GetRanks.Response> {

    override fun execute(request: GetRanks.Request): Observable<GetRanks.Response> {
        val events = request.events
        return Observable.fromIterable(events)
            .filter {
                it.getAttraction()?.id?.isNotEmpty() ?: false
            }
            .flatMap {
                // The !! cannot throw because the filter above passes only events with a non-empty
                // attraction id; a failing disk lookup becomes an empty stream, so that event is
                // just skipped.
                disk.get(it.getAttraction()?.id!!)
                    .onErrorResumeNext(Observable.empty())
            }
            .filter { it != null }
            .map {
                CommonContainer(attractionId = it.attractionId,
                    dataPoints = it.dataPoints())
            }
            .toList()
            .toObservable()
            .map { GetRanks.Response(it) }
    }

}
