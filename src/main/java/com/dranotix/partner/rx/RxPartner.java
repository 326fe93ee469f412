package com.dranotix.partner.rx;

import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.checkout.CheckoutUsecase;

import java.util.logging.Logger;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public class RxPartner {
    private Logger logger = Logger.getAnonymousLogger();

    /**
     * The use case runs on the subscribing thread each time someone subscribes, so two
     * subscriptions execute it twice. BUFFER holds the emitted state until downstream requests it.
     */
    public Observable<CheckoutState> toObservable(final CheckoutUsecase usecase, final CheckoutState state) {
        return Observable.create(
                new Action1<Emitter<CheckoutState>>() {

                    @Override
                    public void call(Emitter<CheckoutState> checkoutStateEmitter) {
                        CheckoutState endState = usecase.execute(state);
                        checkoutStateEmitter.onNext(endState);
                        checkoutStateEmitter.onCompleted();
                    }
                }, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Chains usecases by passing a result of previous usecase execution to next one.
     * If next usecase depends on state change caused by previous usecase be aware of
     * using mapping/flatMap operators to chain Observables.
     * Using this method will cause onNext to be called several time
     * from the same thread.
     */
    public Observable<CheckoutState> chainUsecases(final CheckoutState initialState, final CheckoutUsecase... usecases) {
        // Each use case receives the previous one's output, and every intermediate state is
        // emitted. With no use cases, only onCompleted is sent.
        return Observable.create(
                new Action1<Emitter<CheckoutState>>() {

                    @Override
                    public void call(Emitter<CheckoutState> checkoutStateEmitter) {
                        CheckoutState prevState = initialState;
                        for (CheckoutUsecase usecase : usecases) {
                            // Logged before each step, so the initial state is logged and the
                            // final one is not. Only its step: the state holds the token and card.
                            logger.info(String.valueOf(prevState.state()));
                            prevState = usecase.execute(prevState);
                            checkoutStateEmitter.onNext(prevState);
                        }
                        checkoutStateEmitter.onCompleted();
                    }
                }, Emitter.BackpressureMode.BUFFER);
    }
}
