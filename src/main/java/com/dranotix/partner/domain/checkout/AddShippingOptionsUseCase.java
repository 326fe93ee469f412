/*
 * Sets the shipping method by handing the checkout state to the delegate's putShippingMethod. It
 * passes an anonymous callback set that agrees to every polling request but ignores every progress
 * event, error and invalid-CVV report. The outcome reaches the caller only through the returned
 * state.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

public class AddShippingOptionsUseCase implements CheckoutUsecase {

    private final CheckoutDelegate delegate;

    public AddShippingOptionsUseCase(CheckoutDelegate checkoutDelegate, Logger logger) {
        delegate = checkoutDelegate;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        // The anonymous callbacks keep no state, so what the delegate returns is the only result.
        return delegate.putShippingMethod(inState, new CompleteCheckoutUseCase.CheckoutProgressCallbacks() {
            @Override
            public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {
                // Agrees to poll for every response, whatever the cart holds.
                return true;
            }

            @Override
            public void cartCreated(CreateCartResponse createCartResponse) {

            }

            @Override
            public void shippingSet(PutShippingOptionsResponse putShippingOptionsResponse) {
            }

            @Override
            public void paymentMethodSet(AddBillingInfoResponse addBillingInfoResponse) {
            }

            @Override
            public void checkoutComplete() {
            }

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void invalidCvv() {
            }
        });
    }
}
