/*
 * Contract for operations that turn a typed request into an Observable of responses.
 */
package use_case

import io.reactivex.Observable

interface UseCase<I : UseCase.Request, O : UseCase.Response> {
    fun execute(request: I): Observable<O>

    interface Request
    interface Response
}
