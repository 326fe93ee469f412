/*
 * Stand-in for redux-kotlin's redux-observable port (redux.observable), over RxJava 1, which no
 * Maven repository serves. An epic maps the stream of actions to a stream of new actions; the
 * middleware feeds it every action after the reducer has run and dispatches what it emits.
 */
package redux.observable

import redux.api.Middleware
import redux.api.Store
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

interface Epic<S> {
    fun map(actions: Observable<out Any>, store: Store<S>): Observable<out Any>

    companion object {
        operator fun <S> invoke(epic: (Observable<out Any>, Store<S>) -> Observable<out Any>): Epic<S> =
            object : Epic<S> {
                override fun map(actions: Observable<out Any>, store: Store<S>) = epic(actions, store)
            }
    }
}

/**
 * The epic starts with the first action. Each action reaches the next middleware and the reducer
 * first, then the epic. An error that the epic lets through ends it and is thrown, as RxJava does
 * for a subscriber without an error handler.
 */
fun <S> createEpicMiddleware(epic: Epic<S>): Middleware<S> {
    val actions = PublishSubject.create<Any>()
    var subscription: Subscription? = null
    return Middleware { store, next, action ->
        if (subscription == null) {
            subscription = epic.map(actions, store).subscribe { store.dispatch(it) }
        }
        val result = next(action)
        actions.onNext(action)
        result
    }
}
