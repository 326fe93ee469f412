/*
 * Fetches events from the network source using a map of query parameters and wraps the embedded
 * event list in a Response, subscribing on the io scheduler.
 */
package use_case.event

import data.event.EventNetworkDataSource
import domain_model.discover.Event
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import use_case.UseCase

class GetEvents @Inject constructor(
        private val network: EventNetworkDataSource
) : UseCase<GetEvents.Request, GetEvents.Response> {

    override fun execute(request: Request): Observable<Response> {
        // A missing embedded block or event list gives an empty list instead of an error.
        return network.getEvents(request.map)
                .map { it.embedded?.events ?: ArrayList() }
                .map { Response(it) }
                .subscribeOn(Schedulers.io())
    }

    class Request(val map: Map<String, String>) : UseCase.Request
    class Response(val events: List<Event>) : UseCase.Response
}
