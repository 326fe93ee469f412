/*
 * Fetches payment options by passing the state to CheckoutDelegate.fetchPaymentOptions with a
 * fresh anonymous callbacks object for each call. Those callbacks accept every polling request and
 * drop every event, errors included, so the returned state is the only outcome a caller sees.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

public class GetPaymentMethodUseCase implements CheckoutUsecase {

    private final CheckoutDelegate delegate;

    public GetPaymentMethodUseCase(CheckoutDelegate delegateParameter, Logger loggerParameter) {
        this.delegate = delegateParameter;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        // A new callbacks instance is made on each execute call and holds no fields, so separate
        // calls share no callback state.
        return delegate.fetchPaymentOptions(inState, new CompleteCheckoutUseCase.CheckoutProgressCallbacks() {
            @Override
            public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {
                return true;
            }

            @Override
            public void cartCreated(CreateCartResponse createCartResponse) { }

            @Override
            public void shippingSet(PutShippingOptionsResponse putShippingOptionsResponse) { }

            @Override
            public void paymentMethodSet(AddBillingInfoResponse addBillingInfoResponse) { }

            @Override
            public void checkoutComplete() { }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void invalidCvv() {

            }
        });
    }
}
