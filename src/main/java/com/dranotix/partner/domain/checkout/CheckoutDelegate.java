/*
 * Runs a checkout against a partner gateway in steps: create a cart, fetch and set shipping, fetch
 * and set payment, then commit. Each step takes a CheckoutState and returns one built from it with
 * its with... methods, recording the outcome as a State value; no checkout data lives in this
 * class. A gateway answer that carries a polling URL goes to the recursive poll, which asks the
 * progress callbacks whether to go on and asks PollHelper for each poll, and the number of polls
 * made is taken off the state's numForcePolling. When a cart creation or commit ends with a URL
 * still pending, the state keeps a PollingInfo with that URL and the next poll time, and
 * checkCartCreatePolling or checkCommitCartPolling resume from it later. completePurchase chains
 * the steps, skipping any whose result the state already holds.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.nlsearch.domain.GatewayResponseV1;
import com.dranotix.nlsearch.domain.util.Pair;
import com.dranotix.partner.domain.PartnerGateway;
import com.dranotix.partner.domain.PollHelper;
import com.dranotix.partner.domain.exceptions.NoEtixShippingException;
import com.dranotix.partner.domain.exceptions.NoInventoryException;
import com.dranotix.partner.domain.mapper.DataToPaymentDataMapper;
import com.dranotix.partner.domain.mapper.PaymentDataMapper;
import com.dranotix.partner.domain.models.AddBillingInfoRequest;
import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CommitCartRequest;
import com.dranotix.partner.domain.models.CommitCartResponse;
import com.dranotix.partner.domain.models.CreateCartRequest;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.DeleteCartResponse;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsRequest;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;
import com.dranotix.partner.domain.utils.CartUtils;

import java.util.logging.Logger;

public class CheckoutDelegate {
    private Logger logger = Logger.getAnonymousLogger();
    private final PartnerGateway partnerGateway;
    private final PollHelper pollHelper;
    /**
     * Builds the AddBillingInfoRequest for both stored and newly entered payment data.
     */
    private final PaymentDataMapper paymentDataMapper;
    /**
     * Supplies the certificate placed in every billing request built here.
     */
    private final CertificationManager certManager;

    public CheckoutDelegate(PartnerGateway partnerGateway, PollHelper pollHelper, PaymentDataMapper paymentDataMapper,
                            CertificationManager certManager) {
        this.partnerGateway = partnerGateway;
        this.pollHelper = pollHelper;
        this.paymentDataMapper = paymentDataMapper;
        this.certManager = certManager;
    }

    /**
     * True when either argument is null; completePurchase uses both without checking them, so this
     * is the guard to run before it.
     */
    public boolean paramsAreInvalid(CheckoutState inState, CompleteCheckoutUseCase.OptionsCallback gatherInfoFlow) {
        return inState == null || gatherInfoFlow == null;
    }

    /**
     * Each step runs only when the state lacks its result, so calling again with a returned state
     * picks up where it stopped. Shipping and payment failures do not stop later steps: the
     * payment flow runs whatever state shipping left, and the commit depends only on
     * shouldCompleteCheckout.
     */
    public CheckoutState completePurchase(CheckoutState inState, CompleteCheckoutUseCase.OptionsCallback gatherInfoFlow,
                                          CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        if(!inState.hasCart()) {
            inState = createCart(inState, checkoutProgressCallbacks);
            // No cart (no inventory, or still polling): shipping and payment need one, so stop here.
            if(!inState.hasCart()) return inState;
        }

        logger.warning(String.valueOf(inState.state()));
        if(!inState.hasSetShippingOption()) {
            inState = performSelectShippingFlow(inState, gatherInfoFlow, checkoutProgressCallbacks);
        }

        if(!inState.hasSetPaymentMethod()) {
            inState = performSelectPaymentFlow(inState, gatherInfoFlow, checkoutProgressCallbacks);
        }

        // The options callback decides on the current cart; if it declines, the state after the
        // payment step is returned without committing.
        return gatherInfoFlow.shouldCompleteCheckout(inState.cart()) ?
                completeCheckout(inState, checkoutProgressCallbacks) : inState;
    }

    /**
     * Failures come back as states, not exceptions: a bad reserve request, no inventory, or no
     * shipping each map to their own State, and an unsuccessful gateway response also counts as
     * NO_INVENTORY.
     */
    public CheckoutState createCart(CheckoutState inState, CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        CreateCartRequest request = inState.createCartRequest();
        if(request == null) {
            request = new CreateCartRequest();
            request.reserve = new CreateCartRequest.Reserve();
        }

        // Set on both paths, so the state's best-available flag always wins over whatever the
        // stored request held.
        request.reserve.acceptBestAvailable = inState.useBestAvailable();
        GatewayResponseV1<CreateCartResponse> response = null;
        try {
            // The last argument asks for forced polling while any numForcePolling budget remains,
            // e.g. 2 gives true and 0 gives false.
            response = partnerGateway.createCart(inState.legacyEventId(), request, inState.numForcePolling() > 0);
        } catch (PartnerGateway.InvalidReserveRequestException e) {
            return inState.withState(CheckoutState.State.INVALID_CREATE_CART_REQUEST);
        } catch (NoInventoryException e) {
            return inState.withState(CheckoutState.State.NO_INVENTORY);
        } catch (NoEtixShippingException e) {
            return inState.withState(CheckoutState.State.NO_ETIX_SHIPPING_CART_CREATE_FAILED);
        }

        return response.isSuccessful() ? handleCreateCartSuccess(inState, checkoutProgressCallbacks, response.getResponse()) :
                inState.withState(CheckoutState.State.NO_INVENTORY);
    }

    /**
     * Does nothing without PollingInfo or before nextPollTimeUtcMs. Once the time has passed it
     * polls the saved URL using the remaining force budget, subtracts the polls made, and hands
     * the result to handleCreateCartSuccess, which polls again if a URL is still there.
     */
    public CheckoutState checkCartCreatePolling(CheckoutState inState, CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        if(inState.pollingInfo() != null){
            if(inState.pollingInfo().nextPollTimeUtcMs() > System.currentTimeMillis()){
                logger.info("Wait time has not been reached");
            } else {
                logger.info("Polling for cart");
                // poll and PollHelper take this object as the response to follow; only its
                // pollingUrl is set.
                CreateCartResponse pollingResponse = new CreateCartResponse();
                pollingResponse.pollingUrl = inState.pollingInfo().url();
                try {
                    Pair<Integer, PollingResponse> polled = poll(pollingResponse,
                            null,
                            checkoutProgressCallbacks,
                            inState.numForcePolling(),
                            0);

                    // E.g. a budget of 3 with two polls made leaves 1.
                    inState = inState.withNumForcePolling(inState.numForcePolling() - polled.first);
                    // If the callbacks declined to poll, polled.second is the placeholder itself,
                    // so handleCreateCartSuccess sees its URL and tries again.
                    return handleCreateCartSuccess(inState, checkoutProgressCallbacks, (CreateCartResponse) polled.second);

                } catch (NoInventoryException e) {
                    return inState.withState(CheckoutState.State.NO_INVENTORY);
                }
            }
        }
        return inState;
    }

    /**
     * Three outcomes: no URL left gives CART_CREATED with id, cart and an expiration from
     * holdTime; a URL still pending gives CREATE_CART_POLLING with PollingInfo; a null response is
     * reported through onError and leaves the state as it was.
     */
    private CheckoutState handleCreateCartSuccess(CheckoutState inState,
                                                  CompleteCheckoutUseCase.CheckoutProgressCallbacks
                                                          checkoutProgressCallbacks,
                                                  CreateCartResponse response) {
        if (isPolling(response)) {
            Pair<Integer, PollingResponse> polled = null;
            try {
                // The three-argument poll starts the force budget at 0, so these polls are never
                // forced.
                polled = poll(response, null, checkoutProgressCallbacks);
                response = (CreateCartResponse) polled.second;
                inState = inState.withNumForcePolling(inState.numForcePolling() - polled.first);
            } catch (NoInventoryException e) {
                return inState.withState(CheckoutState.State.NO_INVENTORY);
            }
        }

        CheckoutState outState;
        if (response != null) {
            if (response.pollingUrl == null) {
                checkoutProgressCallbacks.cartCreated(response);
                outState = inState.withCart(CheckoutState.State.CART_CREATED,
                        response.cartId,
                        response.cart,
                        CartUtils.INSTANCE.getCartExpirationTime(response.cart.holdTime));
            } else {
                // The next poll is due wait seconds from now, e.g. wait 5 gives the current time
                // plus 5000 ms.
                CheckoutState.PollingInfo pollingInfo = CheckoutState.PollingInfo.builder()
                        .url(response.pollingUrl)
                        .nextPollTimeUtcMs(System.currentTimeMillis() + (response.wait * 1000))
                        .build();
                // Counts this pending poll against the force budget, never going below zero.
                inState = inState.withNumForcePolling(inState.numForcePolling() > 0 ? inState.numForcePolling() - 1 : 0);
                outState = inState.withStateAndPollingInfo(CheckoutState.State.CREATE_CART_POLLING, pollingInfo);
            }
        } else {
            checkoutProgressCallbacks.onError("CreateCart returned null");
            outState = inState;
        }
        return outState;
    }

    /**
     * A null answer is GET_SHIPPING_FAILED. If polling stops with no answer or with a URL still
     * present the state is GET_SHIPPING_POLLING, and no PollingInfo is saved for it.
     */
    public CheckoutState fetchShippingOptions(CheckoutState inState, CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks){
        GetShippingOptionsResponse response = partnerGateway.getShippingOptions(inState.legacyEventId(), inState.cartId());
        if(response == null) {
            checkoutProgressCallbacks.onError("null response");
            return inState.withState(CheckoutState.State.GET_SHIPPING_FAILED);
        }
        if (isPolling(response)) {
            try {
                Pair<Integer, PollingResponse> polled = poll(response, inState.cart(), checkoutProgressCallbacks);
                response = (GetShippingOptionsResponse) polled.second;
                if (response == null || response.pollingUrl != null) return inState.withState(CheckoutState.State.GET_SHIPPING_POLLING);
            } catch (NoInventoryException e) {
                return inState.withState(CheckoutState.State.NO_INVENTORY);
            }
        }
        // Reached with a non-null response that carries no polling URL.
        return inState.withShippingFetched(CheckoutState.State.SHIPPING_FETCHED, response.shippingOptions);
    }

    /**
     * The options callback is asked only when options were fetched; every other state from
     * fetchShippingOptions is returned as is.
     */
    public CheckoutState performSelectShippingFlow(CheckoutState inState,
                                                   CompleteCheckoutUseCase.OptionsCallback optionsCallback,
                                                   CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        CheckoutState outState = fetchShippingOptions(inState, checkoutProgressCallbacks);
        if (outState.state() == CheckoutState.State.SHIPPING_FETCHED) {
            GetShippingOptionsResponse.ShippingOption shippingOption = optionsCallback.selectShippingOptions(outState.shippingOptions());
            // Stored first because putShippingMethod reads the choice back from the state.
            outState = outState.withSelectedShippingOption(shippingOption);
            outState = shippingOption == null ? outState.withState(CheckoutState.State.SHIPPING_SET_FAILED_NO_ETIX) :
                    putShippingMethod(outState, checkoutProgressCallbacks);
        }
        return outState;
    }

    /**
     * Requires a selected shipping option in the state, since its id is read without a check. On
     * success the cart and its expiration are replaced from the gateway's answer, not kept from
     * before.
     */
    public CheckoutState putShippingMethod(CheckoutState inState,
                                           CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        GetShippingOptionsResponse.ShippingOption shippingOption = inState.selectedShippingOption();
        PutShippingOptionsRequest putShippingRequest = new PutShippingOptionsRequest();
        putShippingRequest.shippingId = shippingOption.id;
        PutShippingOptionsResponse response;
        try {
            response = partnerGateway.putShippingOption(inState.legacyEventId(),
                    inState.cartId(),
                    putShippingRequest);
        } catch (PartnerGateway.PutShippingOptionsFailedException e) {
            return inState.withState(CheckoutState.State.SHIPPING_SET_FAILED);
        }

        // Reached only when the gateway call did not throw; callers hear of success before the
        // state changes.
        checkoutProgressCallbacks.shippingSet(response);

        return inState.withSelectedShipping(CheckoutState.State.SHIPPING_SET, shippingOption)
                .withStateAndCartAndExpirationTime(CheckoutState.State.SHIPPING_SET,
                                                   response.cart,
                                                   CartUtils.INSTANCE.getCartExpirationTime(response.cart.holdTime));
    }

    /**
     * Same fetch as in performSelectPaymentFlow but without selection: the gateway is called with
     * cart id and bearer token, and the raw data is mapped to a PaymentData list. completePurchase
     * does not call this method; it uses performSelectPaymentFlow, which fetches again.
     */
    public CheckoutState fetchPaymentOptions(CheckoutState inState, CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks){
        GetPaymentMethodsResponse response = partnerGateway.getPaymentMethod(inState.cartId(), inState.bearerToken());

        if(response == null){
            checkoutProgressCallbacks.onError("null response from GetPayments");
            return inState.withState(CheckoutState.State.PAYMENT_FETCH_FAILED);
        }
        if (isPolling(response)) {
            try {
                Pair<Integer, PollingResponse> polled = poll(response, inState.cart(), checkoutProgressCallbacks);
                response = (GetPaymentMethodsResponse)polled.second;
                inState = inState.withNumForcePolling(inState.numForcePolling() - polled.first);
                // Polling cut short, or a poll that gives nothing, leaves GET_PAYMENT_POLLING.
                if (response == null || response.pollingUrl != null) return inState.withState(CheckoutState.State.GET_PAYMENT_POLLING);
            } catch (NoInventoryException e) {
                return inState.withState(CheckoutState.State.NO_INVENTORY);
            }
        }

        // Reached with a non-null response that carries no polling URL.
        return inState.withPaymentOptions(CheckoutState.State.PAYMENT_FETCHED, DataToPaymentDataMapper.toPaymentDataList(response.data));
    }

    /**
     * Fetches payment methods itself, polling as fetchPaymentOptions does, except that a null
     * answer reports onError and returns the state unchanged rather than PAYMENT_FETCH_FAILED. The
     * callback picks from the raw data, the pick is stored with the current State value unchanged,
     * and addStoredPaymentMethod then tries to add it.
     */
    public CheckoutState performSelectPaymentFlow(CheckoutState inState,
                                           CompleteCheckoutUseCase.OptionsCallback optionsCallback,
                                           CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        GetPaymentMethodsResponse response = partnerGateway.getPaymentMethod(inState.cartId(), inState.bearerToken());

        if(response == null){
            checkoutProgressCallbacks.onError("null response from GetPayments");
            return inState;
        }

        if (isPolling(response)) {

            try {
                Pair<Integer, PollingResponse> polled = poll(response, inState.cart(), checkoutProgressCallbacks);
                response = (GetPaymentMethodsResponse)polled.second;
                inState = inState.withNumForcePolling(inState.numForcePolling() - polled.first);
                // Polling cut short, or a poll that gives nothing, leaves GET_PAYMENT_POLLING.
                if (response == null || response.pollingUrl != null) return inState.withState(CheckoutState.State.GET_PAYMENT_POLLING);
            } catch (NoInventoryException e) {
                return inState.withState(CheckoutState.State.NO_INVENTORY);
            }
        }

        GetPaymentMethodsResponse.Data paymentData = optionsCallback.selectPaymentOptions(response.data);
        CheckoutState outState = inState.withSelectedPayment(inState.state(), DataToPaymentDataMapper.toPaymentData(paymentData));
        return addStoredPaymentMethod(outState, optionsCallback, checkoutProgressCallbacks);
    }

    /**
     * Adds only a stored payment that has an id; the CVV comes from the options callback and the
     * charge amount is the cart's grand total. An invalid CVV is reported through invalidCvv and
     * gives INVALID_CVV, a rejection gives PAYMENT_SET_FAILED_REJECTED, and success gives
     * PAYMENT_SET with the gateway's cart.
     */
    public CheckoutState addStoredPaymentMethod(CheckoutState inState,
                                               CompleteCheckoutUseCase.OptionsCallback optionsCallback,
                                               CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        logger.info("Adding stored payment method");
        AddBillingInfoResponse response;
        // Read before the stored-payment check, so the cart and its totals must be present even
        // when no stored payment will be added.
        double amount = inState.cart().totals.grand;
        if (inState.selectedPaymentDataStored() != null && inState.selectedPaymentDataStored().id() != null) {
            AddBillingInfoRequest request = paymentDataMapper.mapPaymentDataStored(inState.cartId(),
                    inState.selectedPaymentDataStored(),
                    optionsCallback.inputCvv(inState.selectedPaymentDataStored()),
                    amount,
                    certManager.getCert().certificate);

            try {
                response = partnerGateway.addPayment(inState.legacyEventId(), request, inState.bearerToken());
            } catch (PartnerGateway.InvalidCvvException e) {
                logger.info("Invalid CVV");
                checkoutProgressCallbacks.invalidCvv();
                return inState.withState(CheckoutState.State.INVALID_CVV);
            } catch (PartnerGateway.PaymentRejectedException e) {
                logger.info("Failed to add payment method");
                return inState.withState(CheckoutState.State.PAYMENT_SET_FAILED_REJECTED);
            }

            checkoutProgressCallbacks.paymentMethodSet(response);

            logger.info("Stored payment method added successfully");
            return inState.withStateAndCartAndExpirationTime(CheckoutState.State.PAYMENT_SET,
                    response.cart,
                    CartUtils.INSTANCE.getCartExpirationTime(response.cart.holdTime));
        } else {
            logger.info("No stored payment method");
            return inState.withState(CheckoutState.State.PAYMENT_SET_FAILED_NO_STORED_PAYMENT);
        }
    }

    /**
     * A rejected payment gives PURCHASE_FAILED_PAYMENT_REJECTED and a null answer gives
     * COMMIT_CART_FAILED; anything else, pending or finished, is settled in
     * handleCommitCartSuccess.
     */
    public CheckoutState completeCheckout(CheckoutState inState, CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        logger.info("Committing cart");
        CommitCartRequest commitCartRequest = new CommitCartRequest();
        commitCartRequest.cartId = inState.cartId();
        CommitCartResponse response;
        try {
            response = partnerGateway.commitCart(inState.legacyEventId(), commitCartRequest, inState.bearerToken());
        } catch (PartnerGateway.PaymentRejectedException e) {
            logger.info(e.getMessage());
            return inState.withState(CheckoutState.State.PURCHASE_FAILED_PAYMENT_REJECTED);
        }

        if (response == null) {
            checkoutProgressCallbacks.onError("CommitCart response is null");
            return inState.withState(CheckoutState.State.COMMIT_CART_FAILED);
        }
        return handleCommitCartSuccess(inState, checkoutProgressCallbacks, response);
    }

    /**
     * Polls a pending commit without forcing, takes the polls made off numForcePolling, and maps
     * NoInventoryException to NO_INVENTORY before deciding between complete and still polling.
     */
    private CheckoutState handleCommitCartSuccess(CheckoutState inState,
                                                  CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks,
                                                  CommitCartResponse response) {
        if (isPolling(response)) {
            try {
                Pair<Integer, PollingResponse> polled = poll(response, inState.cart(), checkoutProgressCallbacks);
                // A poll that gives nothing (interrupted, or its answer unreadable) keeps the last
                // answer, so the commit stays COMMIT_CART_POLLING with a URL to check later.
                if (polled.second != null) response = (CommitCartResponse) polled.second;
                inState = inState.withNumForcePolling(inState.numForcePolling() - polled.first);
            } catch (NoInventoryException e) {
                return inState.withState(CheckoutState.State.NO_INVENTORY);
            }
        }

        CheckoutState outState;
        // PURCHASE_COMPLETE only once no polling URL remains. Otherwise the state becomes
        // COMMIT_CART_POLLING with the PollingInfo that checkCommitCartPolling reads.
        if (response.pollingUrl == null) {
            // Callers are told of completion before the final state is built.
            checkoutProgressCallbacks.checkoutComplete();
            logger.info("Committing cart Complete");
            outState = inState.withCommitCartResponse(response).withState(CheckoutState.State.PURCHASE_COMPLETE);
        } else {
            logger.info("Committing cart polled, but not actively polling");
            // E.g. wait 3 puts the next allowed poll 3000 ms from now.
            outState = inState.withStateAndPollingInfo(CheckoutState.State.COMMIT_CART_POLLING, CheckoutState.PollingInfo.builder()
                    .url(response.pollingUrl)
                    .nextPollTimeUtcMs(System.currentTimeMillis() + (response.wait * 1000))
                    .build());
        }
        return outState;
    }

    /**
     * Mirrors checkCartCreatePolling for a commit: nothing happens before the saved time, and once
     * it passes the saved URL is polled with the remaining force budget. Unlike the cart check,
     * any exception from polling ends in COMMIT_CART_FAILED.
     */
    public CheckoutState checkCommitCartPolling(CheckoutState inState, CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        if(inState.pollingInfo() != null){
            if(inState.pollingInfo().nextPollTimeUtcMs() > System.currentTimeMillis()){
                logger.info("Wait time has not been reached");
            } else {
                logger.info("Polling for commit cart");
                CommitCartResponse pollingResponse = new CommitCartResponse();
                pollingResponse.pollingUrl = inState.pollingInfo().url();
                Pair<Integer, PollingResponse> polled;
                try {
                    polled = poll(pollingResponse,
                            null,
                            checkoutProgressCallbacks,
                            inState.numForcePolling(),
                            0);

                    inState = inState.withNumForcePolling(inState.numForcePolling() - polled.first);
                } catch (Exception e){
                    return inState.withState(CheckoutState.State.COMMIT_CART_FAILED);
                }
                // A poll that gives nothing leaves the commit polling, to be checked again.
                if (polled.second == null) return inState;
                return handleCommitCartSuccess(inState, checkoutProgressCallbacks, (CommitCartResponse) polled.second);
            }
        }
        return inState;
    }

    /**
     * Null-safe, so a null gateway response counts as not polling.
     */
    public boolean isPolling(PollingResponse pollingResponse){
        return pollingResponse != null && pollingResponse.pollingUrl != null;
    }

    /**
     * Starts both counters at zero, so none of these polls are forced and the count begins fresh.
     */
    private Pair<Integer,PollingResponse> poll(PollingResponse response,
                                               CreateCartResponse.Cart cart,
                                               CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks)
            throws NoInventoryException {
        return poll(response, cart, checkoutProgressCallbacks, 0, 0);
    }

    // Polls until no polling URL is returned; the pair holds the number of polls made and the last response.
    private Pair<Integer, PollingResponse> poll(PollingResponse response,
                                                CreateCartResponse.Cart cart,
                                                CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks,
                                                int numForcePolling,
                                                int numPolling) throws NoInventoryException {
        // Each level asks shouldPollForClass first; declining returns the count so far with the
        // response passed in, so declining at once gives 0 and the original response. Otherwise
        // PollHelper is asked, forced while the budget is above zero, and recursion continues
        // while the answer has a URL, one level per poll. E.g. budget 1 with two polls needed: the
        // first is forced, the second is not, and the result is 2 with the last answer.
        Pair<Integer, PollingResponse> returnResponse;
        if (checkoutProgressCallbacks.shouldPollForClass(response, cart)) {
            PollingResponse poll = pollHelper.schedulePoll(response, numForcePolling > 0);

            if (poll != null && poll.pollingUrl != null) {
                // The budget may drop below zero here; only a value above zero forces a poll.
                returnResponse = poll(poll, cart, checkoutProgressCallbacks, numForcePolling - 1, numPolling + 1);
            } else {
                // A null answer from PollHelper still counts as a poll and is returned as null,
                // which callers treat as polling not finished.
                returnResponse = new Pair<>(numPolling + 1, poll);
            }
        } else {
            returnResponse = new Pair<>(numPolling, response);
        }
        return returnResponse;
    }

    /**
     * Does nothing when no full payment data is present. The card's CVV is sent as entered.
     */
    public CheckoutState addNewPaymentMethod(CheckoutState inState, CompleteCheckoutUseCase.CheckoutProgressCallbacks
            checkoutProgressCallbacks) {
        // The amount charged is the cart's grand total, and the certificate comes from the
        // certificate manager as for stored payments.
        if (inState.paymentDataFull() != null) {
            double amount = inState.cart().totals.grand;
            AddBillingInfoRequest request = paymentDataMapper.mapPaymentDataFull(
                    inState.cartId(),
                    inState.paymentDataFull(),
                    inState.paymentDataFull().card().cvv(),
                    amount,
                    certManager.getCert().certificate);
            AddBillingInfoResponse response = null;
            try {
                response = partnerGateway.addPayment(inState.legacyEventId(), request, inState.bearerToken());
            } catch (PartnerGateway.InvalidCvvException e) {
                logger.info("Invalid CVV");
                checkoutProgressCallbacks.invalidCvv();
                return inState.withState(CheckoutState.State.INVALID_CVV);
            } catch (PartnerGateway.PaymentRejectedException e) {
                logger.info("Adding payment failed");
                return inState.withState(CheckoutState.State.PAYMENT_SET_FAILED_REJECTED);
            }

            // Reached only when neither exception was thrown; success replaces the cart and its
            // expiration with those in the gateway's answer.
            checkoutProgressCallbacks.paymentMethodSet(response);
            inState = inState.withStateAndCartAndExpirationTime(CheckoutState.State.PAYMENT_SET,
                    response.cart,
                    CartUtils.INSTANCE.getCartExpirationTime(response.cart.holdTime));
        }
        return inState;
    }

    public CheckoutState deleteCart(CheckoutState inState, CompleteCheckoutUseCase.CheckoutProgressCallbacks checkoutProgressCallbacks) {
        // Without a cart id there is nothing to delete and the state is returned unchanged.
        if(inState.cartId() != null) {
            DeleteCartResponse response = partnerGateway.deleteCart(inState.legacyEventId(), inState.cartId());
            // The poll result is not examined: once polling returns, the cart and expiration are
            // cleared and the state becomes CART_DELETED. A NoInventoryException while polling
            // leaves the state unchanged.
            if (isPolling(response)) {
                try {
                    poll(response, inState.cart(), checkoutProgressCallbacks);
                    inState = inState.withStateAndCartAndExpirationTime(CheckoutState.State.CART_DELETED, null, null);
                } catch (NoInventoryException e) {
                    e.printStackTrace();
                }
            } else {
                inState = inState.withStateAndCartAndExpirationTime(CheckoutState.State.CART_DELETED, null, null);
            }
        }
        return inState;
    }
}
