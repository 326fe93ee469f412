/*
 * Asks the network source for inventory status with a single CSV string and passes the returned
 * list unchanged inside a Response, subscribing on the io scheduler.
 */
package use_case.event

import data.event.EventNetworkDataSource
import domain_model.discover.InventoryResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import use_case.UseCase

class GetInventoryStatus @Inject constructor(
        val network: EventNetworkDataSource
) : UseCase<GetInventoryStatus.Request, GetInventoryStatus.Response> {

    override fun execute(request: Request): Observable<Response> {
        return network.getInventoryStatus(request.csvString)
                .map { Response(it) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * This class neither splits nor checks the CSV string before sending it.
     */
    class Request(val csvString: String) : UseCase.Request
    class Response(val statusArray: List<InventoryResponse>) : UseCase.Response
}
