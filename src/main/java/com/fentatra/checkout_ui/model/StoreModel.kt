package com.fentatra.checkout_ui.model

import redux.api.Store

/**
 * A view model that owns one redux store, built from createStore() on first use. The app's
 * `unnamed.StoreModel` is this class under another name.
 */
abstract class StoreModel<S> {
    private val store: Store<S> by lazy { createStore() }

    abstract fun createStore(): Store<S>

    val state: S
        get() = store.state

    fun dispatch(action: Any): Any = store.dispatch(action)

    fun subscribe(subscriber: Store.Subscriber): Store.Subscription = store.subscribe(subscriber)
}
