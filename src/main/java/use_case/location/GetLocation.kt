/*
 * Exposes the location source as a use case in which each emitted Location becomes one Response.
 */
package use_case.location

import data.location.LocationSource
import domain_model.discover.Location
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import use_case.UseCase

class GetLocation @Inject constructor(
        private val locationProvider: LocationSource
) : UseCase<GetLocation.Request, GetLocation.Response> {

    override fun execute(request: Request): Observable<Response> {
        // The lookup runs on the io scheduler.
        return locationProvider.getLocation().map { Response(it) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Request has no fields because getLocation takes no arguments.
     */
    class Request : UseCase.Request
    class Response(val location: Location) : UseCase.Response
}
