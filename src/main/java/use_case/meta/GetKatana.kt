/*
 * Fetches a Katana response for a query id from its network data source and wraps it in a
 * Response, subscribing on the io scheduler.
 */
package use_case.meta

import data.meta.KatanaNetworkDataSource
import domain_model.meta_ranking.KatanaResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import use_case.UseCase

class GetKatana @Inject constructor(
        private val networkDataSource: KatanaNetworkDataSource
) :
UseCase<GetKatana.Request, GetKatana.Response> {

    override fun execute(request: Request): Observable<Response> {
        // subscribeOn only sets where the upstream call starts, so callers need their own
        // observeOn to get results on another thread.
        return networkDataSource.get(request.queryId)
                .map { Response(it) }
                .subscribeOn(Schedulers.io())
    }

    class Request(val queryId: String) : UseCase.Request
    class Response(val katanaResponse: KatanaResponse) : UseCase.Response
}
