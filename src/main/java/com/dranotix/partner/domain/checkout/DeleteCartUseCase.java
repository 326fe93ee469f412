/*
 * Deletes the cart by handing the state to CheckoutDelegate.deleteCart with itself as the progress
 * callbacks, and returns the delegate's result. Every polling request is accepted without logging.
 * Errors are logged at info level, unlike the warning level the other use cases use, and all other
 * events are ignored.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

public class DeleteCartUseCase implements CheckoutUsecase, CompleteCheckoutUseCase.CheckoutProgressCallbacks {

    private final CheckoutDelegate delegate;

    private final Logger logger;

    public DeleteCartUseCase(CheckoutDelegate delegateParameter, Logger loggerParameter) {
        this.delegate = delegateParameter;
        this.logger = loggerParameter;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {

        return delegate.deleteCart(inState, this);
    }

    @Override
    public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {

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
        logger.info(errorMsg);
    }

    @Override
    public void invalidCvv() {

    }

}
