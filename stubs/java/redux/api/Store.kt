/*
 * Stand-in for redux-kotlin's store interface (redux.api.Store), which no Maven repository serves.
 * Written from its callers in this project: state, dispatch, subscribe, and the enhancer that
 * redux.applyMiddleware returns.
 */
package redux.api

interface Store<S> {
    /** The current state, as the reducer last returned it. */
    val state: S

    /** Runs the action through the middleware (if any) and the reducer, then tells each subscriber. */
    fun dispatch(action: Any): Any

    fun subscribe(subscriber: Subscriber): Subscription

    interface Subscriber {
        fun onStateChanged()
    }

    interface Subscription {
        fun unsubscribe()
    }

    /** Wraps a store in another one (redux.applyMiddleware makes one). */
    fun interface Enhancer<S> {
        fun enhance(store: Store<S>): Store<S>
    }
}
