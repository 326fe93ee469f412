/*
 * Fetches a pick for each event from the network source and emits only the responses that have a
 * pair with a non-empty offer list; an empty event list completes without emitting.
 */
package use_case.pick

import data.pick.PickNetworkDataSource
import domain_model.discover.Event
import domain_model.top_picks.TopPickResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import use_case.UseCase

class GetPicks @Inject constructor(val network: PickNetworkDataSource) :
    UseCase<GetPicks.Request, GetPicks.Response> {

    override fun execute(request: Request): Observable<Response> {
        val events = request.events
        // concatMapEager subscribes to every per-event request at once on the io scheduler, yet
        // emits results in the order of the input events.
        return Observable.fromIterable(events)
            .concatMapEager { event ->
                return@concatMapEager network.getPickForEvent(event)
                    .filter {
                        // A null pair is dropped here, so every emitted Response carries a
                        // non-null pair.
                        it.pair != null && it.pair.second
                            ._embedded.offer.isNotEmpty()
                    }
                    .subscribeOn(Schedulers.io())
            }
    }

    class Request(val events: List<Event>) : UseCase.Request
    class Response(val pair: Pair<Event, TopPickResponse>?) : UseCase.Response
}
