/*
 * Creates a cart by passing the input state to CheckoutDelegate.createCart with itself as the
 * progress callbacks and returning the result. It declines every polling request the delegate
 * raises, which is its only difference from CreateCartUseCase. Polling requests and errors are
 * logged at warning level, and all other events are ignored.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

public class CreateCartDoNotPollUseCase implements CheckoutUsecase, CompleteCheckoutUseCase.CheckoutProgressCallbacks {

    private final CheckoutDelegate delegate;

    private final Logger logger;

    public CreateCartDoNotPollUseCase(CheckoutDelegate delegate, Logger logger) {
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        logger.info("Creating cart. ");
        return delegate.createCart(inState, this);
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
    public void onError(String errorMsg) {
        logger.warning(errorMsg);
    }

    @Override
    public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {
        logger.warning("Polling for " + pollingResponse.getClass().getName());
        return false;
    }

    @Override
    public void invalidCvv() {

    }
}
