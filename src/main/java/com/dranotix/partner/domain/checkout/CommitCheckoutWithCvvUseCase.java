/*
 * Commit step that first runs the stored-payment use case on the input state and only then
 * commits. The state that step returns, not the input, goes to CheckoutDelegate.completeCheckout
 * with this object as the progress callbacks, so the commit works from whatever payment selection
 * it recorded. An INVALID_CVV result ends the flow and is returned unchanged. Polling requests are
 * always accepted, and completion and errors are logged at warning level.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

public class CommitCheckoutWithCvvUseCase implements CheckoutUsecase, CompleteCheckoutUseCase.CheckoutProgressCallbacks {

    private final AddStoredPaymentMethodUseCase addStoredPaymentMethodUseCase;

    private final CheckoutDelegate delegate;

    private final Logger logger;

    public CommitCheckoutWithCvvUseCase(AddStoredPaymentMethodUseCase addStoredPaymentMethodUseCase,
                                        CheckoutDelegate delegate,
                                        Logger logger) {
        this.addStoredPaymentMethodUseCase = addStoredPaymentMethodUseCase;
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public CheckoutState execute(CheckoutState inState) {
        // state() is nullable on CheckoutState, so this flow needs the stored-payment step to
        // return a state with a non-null State; a null would throw at the equals call below.
        CheckoutState addStoredPaymentResultState = addStoredPaymentMethodUseCase.execute(inState);
        // Any result other than INVALID_CVV continues to completeCheckout, which commits from the
        // stored-payment result.
        if (!addStoredPaymentResultState.state().equals(CheckoutState.State.INVALID_CVV)) {
            return delegate.completeCheckout(addStoredPaymentResultState, this);
        }
        return addStoredPaymentResultState;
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
