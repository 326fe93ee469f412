package com.fentatra.checkout_ui.model

import redux.api.Store
import rx.Observable

/** An epic of this package: the actions and the store in, the actions to dispatch out. */
typealias Epic<S> = (Observable<out Any>, Store<S>) -> Observable<Any>
