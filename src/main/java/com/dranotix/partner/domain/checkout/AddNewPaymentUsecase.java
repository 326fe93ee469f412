/*
 * Adds a new payment method by handing the checkout state to the delegate's addNewPaymentMethod.
 * It passes an anonymous callback set that refuses every polling request and ignores every
 * progress event, including errors and invalid CVV reports. The caller learns the outcome only
 * from the returned state.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

public class AddNewPaymentUsecase implements CheckoutUsecase {

    private final CheckoutDelegate delegate;
    private final Logger logger;

    public AddNewPaymentUsecase(CheckoutDelegate checkoutDelegate, Logger logger) {
        delegate = checkoutDelegate;
        this.logger = logger;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        // The anonymous callbacks react to nothing, so any result or failure must be read from the
        // returned CheckoutState.
        return delegate.addNewPaymentMethod(inState, new CompleteCheckoutUseCase.CheckoutProgressCallbacks() {
            @Override
            public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {
                // Returns false for every polling response, whatever the cart holds.
                return false;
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
