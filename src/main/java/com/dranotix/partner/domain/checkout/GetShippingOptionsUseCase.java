/*
 * Runs the shipping-option step of checkout by passing the given CheckoutState to
 * CheckoutDelegate.fetchShippingOptions together with a callback, and returns the state the
 * delegate gives back. The callback ignores every notification, so results and failures reach the
 * caller only through that returned state.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

/**
 * This operation retrieves a valid shipping option for cart event.
 */

public class GetShippingOptionsUseCase implements CheckoutUsecase {
    private final CheckoutDelegate delegate;

    public GetShippingOptionsUseCase(CheckoutDelegate delegate, Logger logger) {
        this.delegate = delegate;
    }

    @Override
    public CheckoutState execute(CheckoutState state) {
       // The delegate's return value is passed straight through; nothing here reads or changes the
       // state before or after the call.
       return delegate.fetchShippingOptions(state, new CompleteCheckoutUseCase.CheckoutProgressCallbacks() {
            @Override
            public void cartCreated(CreateCartResponse response) {
            }

            @Override
            public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {
                // Answers true for any polling response and cart, so every poll decision the
                // delegate asks this callback for is yes.
                return true;
            }

            @Override
            public void shippingSet(PutShippingOptionsResponse response) {
            }

            @Override
            public void paymentMethodSet(AddBillingInfoResponse response) {
            }

            @Override
            public void checkoutComplete() {
            }

            @Override
            public void onError(String message) {
            }

           @Override
           public void invalidCvv() {

           }
       });
    }

}
