/*
 * Stand-in for redux-kotlin's top-level functions (createStore, applyMiddleware, combineReducers),
 * which no Maven repository serves. Written from this project's callers, doing the real work: one
 * reducer over the state, subscribers told after each action, middleware in list order.
 *
 * Actions may come from several threads (epics answer on io threads, the timer on the main thread):
 * dispatch is serialized, and the thread that dispatches may dispatch again from a subscriber or a
 * middleware; only a reducer may not dispatch.
 */
package redux

import java.util.concurrent.CopyOnWriteArrayList
import redux.api.Middleware
import redux.api.Reducer
import redux.api.Store

fun <S> createStore(reducer: Reducer<S>, initialState: S, enhancer: Store.Enhancer<S>? = null): Store<S> {
    val store = BaseStore(reducer, initialState)
    return enhancer?.enhance(store) ?: store
}

/** A store whose dispatch runs each action through the middlewares in order, then the reducer. */
fun <S> applyMiddleware(vararg middlewares: Middleware<S>): Store.Enhancer<S> = Store.Enhancer { store ->
    object : Store<S> {
        override val state: S get() = store.state

        override fun subscribe(subscriber: Store.Subscriber) = store.subscribe(subscriber)

        override fun dispatch(action: Any): Any = synchronized(store) { next(0, action) }

        private fun next(index: Int, action: Any): Any =
            if (index == middlewares.size) store.dispatch(action)
            else middlewares[index].dispatch(this, { next(index + 1, it) }, action)
    }
}

/** One reducer that runs the given ones in order, each on the state the one before returned. */
fun <S> combineReducers(vararg reducers: Reducer<S>): Reducer<S> = Reducer { state, action ->
    reducers.fold(state) { current, reducer -> reducer.reduce(current, action) }
}

private class BaseStore<S>(private val reducer: Reducer<S>, initialState: S) : Store<S> {
    private val subscribers = CopyOnWriteArrayList<Store.Subscriber>()
    private var reducing = false

    @Volatile
    override var state: S = initialState
        private set

    override fun dispatch(action: Any): Any = synchronized(this) {
        check(!reducing) { "Reducers may not dispatch actions." }
        reducing = true
        try {
            state = reducer.reduce(state, action)
        } finally {
            reducing = false
        }
        subscribers.forEach { it.onStateChanged() }
        action
    }

    override fun subscribe(subscriber: Store.Subscriber): Store.Subscription {
        subscribers.add(subscriber)
        return object : Store.Subscription {
            override fun unsubscribe() {
                subscribers.remove(subscriber)
            }
        }
    }
}
