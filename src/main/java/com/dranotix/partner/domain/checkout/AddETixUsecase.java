/*
 * Runs the select-shipping checkout flow through the delegate, with this object answering both
 * progress events and option choices. It picks the first valid payment method and the shipping
 * option chosen by ShippingOptionsUtil.getETixShipping. It supplies no CVV, agrees to every
 * polling request and declines to complete checkout. Progress events are only logged.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;
import com.dranotix.partner.domain.utils.PaymentOptionsUtil;
import com.dranotix.partner.domain.utils.ShippingOptionsUtil;

import java.util.List;
import java.util.logging.Logger;

public class AddETixUsecase
        implements CheckoutUsecase,
        CompleteCheckoutUseCase.CheckoutProgressCallbacks,
        CompleteCheckoutUseCase.OptionsCallback {

    private final CheckoutDelegate delegate;
    private final Logger logger;

    public AddETixUsecase(CheckoutDelegate checkoutDelegate, Logger logger) {
        delegate = checkoutDelegate;
        this.logger = logger;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        // The same instance goes in as both the progress callbacks and the options callback
        // because it implements both interfaces. The returned state is whatever the delegate
        // produces.
        return delegate.performSelectShippingFlow(inState, this, this);
    }

    @Override
    public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {
        // Logs at warning level the runtime class of the response being polled. It then agrees to
        // poll for every response, whatever the cart holds.
        logger.warning("Polling for " + pollingResponse.getClass().getName());
        return true;
    }

    @Override
    public void cartCreated(CreateCartResponse createCartResponse) {
    }

    @Override
    public void shippingSet(PutShippingOptionsResponse putShippingOptionsResponse) {
        logger.warning("Shipping set");
    }

    @Override
    public void paymentMethodSet(AddBillingInfoResponse addBillingInfoResponse) {
    }

    @Override
    public void checkoutComplete() {
    }

    @Override
    public void onError(String errorMessage) {
        // Every error passed to this callback gets the same cart-creation prefix, whatever step
        // failed.
        logger.warning("Error creating cart: " + errorMessage);
    }

    @Override
    public void invalidCvv() {
    }

    @Override
    public GetPaymentMethodsResponse.Data selectPaymentOptions(List<GetPaymentMethodsResponse.Data> paymentOptions) {
        // Picks a payment method by the first-valid rule in PaymentOptionsUtil rather than asking
        // a user.
        return PaymentOptionsUtil.getFirstValidPayment(paymentOptions);
    }

    @Override
    public String inputCvv(CheckoutState.PaymentDataStored paymentDataStored) {
        // Returning null means no CVV is given for a stored payment method.
        return null;
    }

    @Override
    public GetShippingOptionsResponse.ShippingOption selectShippingOptions(List<GetShippingOptionsResponse.ShippingOption> shippingOptions) {
        return ShippingOptionsUtil.getETixShipping(shippingOptions);
    }

    @Override
    public boolean shouldCompleteCheckout(CreateCartResponse.Cart cartResponse) {
        // Always false, so the flow ends before the final checkout step.
        return false;
    }
}
