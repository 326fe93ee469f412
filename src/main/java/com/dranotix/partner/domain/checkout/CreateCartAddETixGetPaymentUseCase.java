/*
 * Runs the first half of a purchase as three delegate calls in a fixed order: create the cart,
 * select shipping, then fetch payment options, each taking the state the previous call returned.
 * The object acts as both its own progress callbacks and its own options callback: it never asks
 * to poll, answers false to completing checkout, picks the ETix shipping option and the first
 * valid payment through the util classes, and supplies no CVV. Only errors are logged.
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

public class CreateCartAddETixGetPaymentUseCase implements CheckoutUsecase,
        CompleteCheckoutUseCase.CheckoutProgressCallbacks, CompleteCheckoutUseCase.OptionsCallback {

    private final CheckoutDelegate delegate;

    private final Logger logger;

    public CreateCartAddETixGetPaymentUseCase(CheckoutDelegate delegate, Logger logger) {
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        // No state is checked between steps, so the shipping and payment calls still run after a
        // failed cart creation; how they handle that state is left to the delegate.
        CheckoutState createCartState = delegate.createCart(inState, this);
        CheckoutState shippingOptionSetState = delegate.performSelectShippingFlow(createCartState, this, this);
        return delegate.fetchPaymentOptions(shippingOptionSetState, this);
    }

    @Override
    public boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart) {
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
    public void onError(String errorMsg) {
        // The prefix is the same for errors from all three steps, so a shipping or payment failure
        // is also logged as a cart-creation error.
        logger.warning("Error creating cart: " + errorMsg);
    }

    @Override
    public void invalidCvv() {

    }

    @Override
    public boolean shouldCompleteCheckout(CreateCartResponse.Cart cart) {
        return false;
    }

    @Override
    public GetShippingOptionsResponse.ShippingOption selectShippingOptions(List<GetShippingOptionsResponse.ShippingOption> shippingOptions) {
        return ShippingOptionsUtil.getETixShipping(shippingOptions);
    }

    @Override
    public GetPaymentMethodsResponse.Data selectPaymentOptions(List<GetPaymentMethodsResponse.Data> paymentOptions) {
        return PaymentOptionsUtil.getFirstValidPayment(paymentOptions);
    }

    @Override
    public String inputCvv(CheckoutState.PaymentDataStored paymentDataStored) {
        // Returns null for any stored payment method, so this flow never provides a CVV.
        return null;
    }
}
