/*
 * Runs the same shipping step as the add-stored-payment case but stops once a stored payment is
 * chosen. It always fetches payment options, picks one and returns the state with that selection
 * and PAYMENT_FETCHED, without adding a payment method. The class again serves as both callback
 * objects for the delegate, choosing shipping via ShippingOptionsUtil.getETixShipping and payment
 * via getFirstValidPayment. It logs polling requests and shipping updates at warning level.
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

public class AddETixGetPaymentUseCase implements CheckoutUsecase,
        CompleteCheckoutUseCase.CheckoutProgressCallbacks,
        CompleteCheckoutUseCase.OptionsCallback {
    private final CheckoutDelegate delegate;
    private final Logger logger;

    public AddETixGetPaymentUseCase(CheckoutDelegate delegate, Logger logger) {
        super();
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        CheckoutState afterShippingState = delegate.performSelectShippingFlow(inState, this, this);

        CheckoutState paymentOptionsState;
        // Fetches unconditionally, even when a payment is already selected, so the choice below
        // works from the freshly fetched list.
        paymentOptionsState = delegate.fetchPaymentOptions(afterShippingState, this);

        CheckoutState.PaymentDataStored data;
        // Debug mode, read from the input state, picks the partner-API test card from that list;
        // otherwise the first valid card is chosen.
        if (inState.debugMode()) {
            data = PaymentOptionsUtil
                    .getPartnerApiTestPaymentData(paymentOptionsState.availablePaymentDataStored());
        } else {
            data = PaymentOptionsUtil.getFirstValidPaymentData(paymentOptionsState.availablePaymentDataStored());
        }

        // Ends here with the selection recorded; nothing is sent to add the payment method.
        return paymentOptionsState.withSelectedPayment(CheckoutState.State.PAYMENT_FETCHED, data);
    }

    @Override
    public boolean shouldPollForClass(PollingResponse responseTo,
                                      CreateCartResponse.Cart cart) {
        // Logs the response type at warning level before agreeing to poll, so each call shows up
        // in the log.
        logger.warning("Polling for " + responseTo.getClass().getName());
        return true;
    }

    @Override
    public void cartCreated(CreateCartResponse response) {
    }

    @Override
    public void shippingSet(PutShippingOptionsResponse result) {
        logger.warning("Shipping set");
    }

    @Override
    public void paymentMethodSet(AddBillingInfoResponse result) {
    }

    @Override
    public void checkoutComplete() {

    }

    @Override
    public void onError(String errorMsg) {
        logger.warning("Error creating cart: " + errorMsg);
    }

    @Override
    public void invalidCvv() {
    }

    @Override
    public GetPaymentMethodsResponse.Data selectPaymentOptions(
            List<GetPaymentMethodsResponse.Data> paymentOptions) {
        return PaymentOptionsUtil.getFirstValidPayment(paymentOptions);
    }

    @Override
    public String inputCvv(CheckoutState.PaymentDataStored paymentData) {
        // Returns null, unlike the add-stored-payment case, which returns an empty string.
        return null;
    }

    @Override
    public GetShippingOptionsResponse.ShippingOption selectShippingOptions(
            List<GetShippingOptionsResponse.ShippingOption> shippingOptions) {
        return ShippingOptionsUtil.getETixShipping(shippingOptions);
    }

    /**
     * Always false, which keeps this pass from completing the checkout.
     */
    @Override
    public boolean shouldCompleteCheckout(CreateCartResponse.Cart cart) {
        return false;
    }
}
