/*
 * Looks up a Wikipedia page by title and turns the first page's extract into a plain description,
 * subscribing on the io scheduler.
 */
package use_case.meta

import data.meta.WikipediaNetworkDataSource
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import use_case.UseCase

class GetWikipedia @Inject constructor(
        val service: WikipediaNetworkDataSource
) : UseCase<GetWikipedia.Request, GetWikipedia.Response> {

    override fun execute(request: Request): Observable<Response> {
        // A missing query, pages or extract, or no pages at all, gives an empty string instead of
        // an error.
        return service.get(request.title)
                .map { Response(it.query?.pages?.values?.firstOrNull()?.extract ?: "") }
                .subscribeOn(Schedulers.io())
    }

    class Request(val title: String) : UseCase.Request
    class Response(val description: String) : UseCase.Response
}
