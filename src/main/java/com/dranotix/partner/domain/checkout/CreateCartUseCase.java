/*
 * Creates a cart by passing the input state to CheckoutDelegate.createCart with itself as the
 * progress callbacks and returning the delegate's result. It accepts every polling request after
 * logging the response class, logs errors at warning level and ignores the remaining events.
 * CreateCartDoNotPollUseCase is identical except for the polling answer.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

public class CreateCartUseCase implements CheckoutUsecase, CompleteCheckoutUseCase.CheckoutProgressCallbacks {

    private final CheckoutDelegate delegate;

    private final Logger logger;

    public CreateCartUseCase(CheckoutDelegate delegateParameter, Logger loggerParameter) {
        this.delegate = delegateParameter;
        this.logger = loggerParameter;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        logger.info("Creating cart. ");
        return delegate.createCart(inState, this);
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
    public void checkoutComplete() {
    }

    @Override
    public void onError(String errorMsg) {
        logger.warning(errorMsg);
    }

    @Override
    public void invalidCvv() {

    }
}
