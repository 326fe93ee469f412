/*
 * Commit step that hands the whole input state to CheckoutDelegate.completeCheckout, passing
 * itself as the progress callbacks, and returns the delegate's result. It accepts every polling
 * request after logging it, logs completion and error messages at warning level, and ignores the
 * other progress events.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

public class CommitCartUsecase implements CheckoutUsecase, CompleteCheckoutUseCase.CheckoutProgressCallbacks {

    private final CheckoutDelegate delegate;

    private final Logger logger;

    public CommitCartUsecase(CheckoutDelegate delegate, Logger logger) {
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        return delegate.completeCheckout(inState, this);
    }

    @Override
    public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {
        logger.warning("Polling for " + pollingResponse.getClass().getName());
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
    public void invalidCvv() {

    }

    @Override
    public void checkoutComplete() {
        logger.warning("Checkout complete");
    }

    @Override
    public void onError(String errorMsg) {
        logger.warning(errorMsg);
    }
}
