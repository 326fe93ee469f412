/*
 * Runs one checkout pass that selects shipping, makes sure stored payment options are known, picks
 * one and adds it as the payment method. The object passes itself to the delegate as both the
 * progress callbacks and the option chooser. The state moves through immutable CheckoutState
 * copies: the shipping result, an optional payment fetch, withSelectedPayment(PAYMENT_FETCHED),
 * then addStoredPaymentMethod. The callback answers are fixed: shipping through
 * ShippingOptionsUtil.getETixShipping, payment through getFirstValidPayment, always poll, never
 * complete the checkout, and an empty CVV.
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

public class AddETixAddStoredPaymentUseCase implements CheckoutUsecase,
        CompleteCheckoutUseCase.CheckoutProgressCallbacks,
        CompleteCheckoutUseCase.OptionsCallback {
    private final CheckoutDelegate delegate;
    private final Logger logger;

    public AddETixAddStoredPaymentUseCase(CheckoutDelegate delegate, Logger logger) {
        super();
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        CheckoutState afterShippingState = delegate.performSelectShippingFlow(inState, this, this);

        CheckoutState paymentOptionsState;
        // Fetches only when no stored payment is selected yet; otherwise the existing
        // availablePaymentDataStored list is used as it stands for the choice below.
        if (afterShippingState.selectedPaymentDataStored() == null) {
            paymentOptionsState = delegate.fetchPaymentOptions(afterShippingState, this);
        } else {
            paymentOptionsState = afterShippingState;
        }

        CheckoutState.PaymentDataStored data;
        // Reads debugMode from the incoming state, which the with methods carry forward. Debug
        // mode picks the partner-API test card; otherwise the first valid stored card is chosen,
        // replacing any earlier selection.
        if (inState.debugMode()) {
            data = PaymentOptionsUtil
                    .getPartnerApiTestPaymentData(paymentOptionsState.availablePaymentDataStored());
        } else {
            data = PaymentOptionsUtil.getFirstValidPaymentData(paymentOptionsState.availablePaymentDataStored());
        }
        CheckoutState paymentsFetchedState =
                paymentOptionsState.withSelectedPayment(CheckoutState.State.PAYMENT_FETCHED,
                        data);
        return delegate.addStoredPaymentMethod(paymentsFetchedState, this, this);
    }

    /**
     * Asks to poll for every response and cart, with no condition.
     */
    @Override
    public boolean shouldPollForClass(PollingResponse responseTo,
                                      CreateCartResponse.Cart cart) {
        return true;
    }

    @Override
    public void cartCreated(CreateCartResponse response) {
    }

    @Override
    public void shippingSet(PutShippingOptionsResponse result) {
    }

    @Override
    public void paymentMethodSet(AddBillingInfoResponse result) {
    }

    @Override
    public void checkoutComplete() {

    }

    /**
     * Logs every error under the same cart-creation prefix, whichever step reported it.
     */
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

    /**
     * Always answers with an empty string rather than a CVV.
     */
    @Override
    public String inputCvv(CheckoutState.PaymentDataStored paymentData) {
        return "";
    }

    @Override
    public GetShippingOptionsResponse.ShippingOption selectShippingOptions(
            List<GetShippingOptionsResponse.ShippingOption> shippingOptions) {
        return ShippingOptionsUtil.getETixShipping(shippingOptions);
    }

    /**
     * Always false, so this pass never asks the delegate to finish the checkout.
     */
    @Override
    public boolean shouldCompleteCheckout(CreateCartResponse.Cart cart) {
        return false;
    }
}
