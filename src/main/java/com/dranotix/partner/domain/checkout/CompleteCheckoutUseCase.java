/*
 * Entry point for a full purchase driven by callbacks the caller supplies. OptionsCallback
 * supplies the caller's choices: a yes or no on the cart, one shipping option, one payment option
 * and a CVV string. CheckoutProgressCallbacks receives polling questions, step results,
 * completion, errors and an invalid-CVV signal. execute checks its inputs through the delegate,
 * then hands all three to CheckoutDelegate.completePurchase and returns the final state.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.PartnerGateway;
import com.dranotix.partner.domain.PollHelper;
import com.dranotix.partner.domain.mapper.PaymentDataMapper;
import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.List;

public class CompleteCheckoutUseCase {

    private CheckoutDelegate delegate;

    public interface OptionsCallback {

        boolean shouldCompleteCheckout(CreateCartResponse.Cart cart);

        GetShippingOptionsResponse.ShippingOption selectShippingOptions(List<GetShippingOptionsResponse.ShippingOption> shippingOptions);

        GetPaymentMethodsResponse.Data selectPaymentOptions(List<GetPaymentMethodsResponse.Data> paymentOptions);

        String inputCvv(CheckoutState.PaymentDataStored paymentDataStored);

    }

    public interface CheckoutProgressCallbacks {
        boolean shouldPollForClass(PollingResponse pollingResponse, CreateCartResponse.Cart cart);
        void cartCreated(CreateCartResponse createCartResponse);
        void shippingSet(PutShippingOptionsResponse putShippingOptionsResponse);
        void paymentMethodSet(AddBillingInfoResponse addBillingInfoResponse);
        void checkoutComplete();
        void onError(String errorMsg);
        void invalidCvv();
    }

    /**
     * Builds a private CheckoutDelegate from the gateway, poll helper, payment mapper and
     * certification manager.
     */
    public CompleteCheckoutUseCase(PartnerGateway partnerGateway,
                                   PollHelper pollHelper,
                                   PaymentDataMapper paymentDataMapper,
                                   CertificationManager certManager) {
        delegate = new CheckoutDelegate(partnerGateway, pollHelper, paymentDataMapper, certManager);
    }

    /**
     * Uses the given delegate as is, so its collaborators are whatever the caller configured.
     */
    public CompleteCheckoutUseCase(CheckoutDelegate delegate) {
        this.delegate = delegate;
    }

    public CheckoutState execute(CheckoutState initialState,
                                 OptionsCallback optionsCallback,
                                 CheckoutProgressCallbacks checkoutProgressCallbacks) {
        // The check receives only the state and the options callback. When it fails, the error is
        // reported only if progress callbacks were given, and the caller gets initialState back
        // unchanged; this is the only path that skips completePurchase.
        if (delegate.paramsAreInvalid(initialState, optionsCallback)) {
            if (checkoutProgressCallbacks != null)
                checkoutProgressCallbacks.onError("CheckoutState, OptionsCallBack, and CheckoutProgressCallbacks must not be null");
        } else {
            return delegate.completePurchase(initialState, optionsCallback, checkoutProgressCallbacks);
        }
        return initialState;
    }
}
