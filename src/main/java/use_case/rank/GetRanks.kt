/*
 * Runs the attraction and venue ranking use cases on the same events and merges their outputs.
 */
package use_case.rank

import domain_model.discover.Event
import domain_model.meta_ranking.CommonContainer
import io.reactivex.Observable
import javax.inject.Inject
import use_case.UseCase

class GetRanks @Inject constructor(val attraction: GetAttractionRanks,
                                   val venue: GetVenueRanks) :
    UseCase<GetRanks.Request, GetRanks.Response> {

    override fun execute(request: Request): Observable<Response> {
        // Subscribers get two separate Response values in arrival order; if one source fails, the
        // other still completes before the error is delivered.
        return Observable.mergeDelayError(
            attraction.execute(request),
            venue.execute(request))
    }

    class Request(val events: List<Event>) : UseCase.Request
    class Response(val containers: List<CommonContainer>) :
        UseCase.Response
}
