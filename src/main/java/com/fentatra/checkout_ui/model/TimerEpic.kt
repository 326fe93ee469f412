package com.fentatra.checkout_ui.model

import redux.api.Store

import rx.Observable

// Epic reacting to StartTimer actions; the mapper reads the view model through this instance.
internal class TimerEpic(val model: CheckoutViewModel) :
        Function2<Observable<*>, Store<CheckoutViewModel.State>,Observable<Unit>> {

    override fun invoke(actions: Observable<*>, store: Store<CheckoutViewModel.State>): Observable<Unit> {

        // Only StartTimer actions pass through, and each one is turned into Unit by
        // TimerEpicMapper, which is given this epic.
        return actions
                .ofType(CheckoutViewModel.Action.StartTimer::class.java)
                .map(TimerEpicMapper(this))

    }
}
