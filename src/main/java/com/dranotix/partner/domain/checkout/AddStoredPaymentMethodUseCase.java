/*
 * Adds a stored payment method by passing the checkout state to the delegate's
 * addStoredPaymentMethod. It supplies an anonymous options callback and uses this object as the
 * progress callbacks. The options callback offers no payment or shipping choice and never
 * completes checkout. Its only input is the CVV taken from the incoming state. Progress events are
 * ignored, except that a successful payment-method set is logged.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.List;
import java.util.logging.Logger;

public class AddStoredPaymentMethodUseCase
        implements CheckoutUsecase, CompleteCheckoutUseCase.CheckoutProgressCallbacks {

    private final CheckoutDelegate delegate;
    private final Logger logger;

    public AddStoredPaymentMethodUseCase(CheckoutDelegate checkoutDelegate, Logger logger) {
        delegate = checkoutDelegate;
        this.logger = logger;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        // The anonymous options callback captures inState, so the CVV it hands out comes from the
        // same state passed to execute.
        return delegate.addStoredPaymentMethod(inState, new CompleteCheckoutUseCase.OptionsCallback() {
            @Override
            public GetPaymentMethodsResponse.Data selectPaymentOptions(List<GetPaymentMethodsResponse.Data> paymentOptions) {
                return null;
            }

            @Override
            public String inputCvv(CheckoutState.PaymentDataStored paymentDataStored) {
                // Turns the stored CVV into a string, so a value of 123 becomes "123". A missing
                // CVV gives an empty string, never null.
                return inState.cvv() == null ? "" : String.valueOf(inState.cvv());
            }

            @Override
            public GetShippingOptionsResponse.ShippingOption selectShippingOptions(List<GetShippingOptionsResponse.ShippingOption> shippingOptions) {
                return null;
            }

            @Override
            public boolean shouldCompleteCheckout(CreateCartResponse.Cart cartResponse) {
                // Always false, so this flow stops after the payment method is added.
                return false;
            }
        }, this);
    }

    @Override
    public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {
        // Refuses every polling request, whatever the response or cart.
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
        // This is the only progress event that leaves a trace. Errors and invalid-CVV reports
        // below are dropped without being logged.
        logger.info("Payment method set");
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
}
