/*
 * Runs the last checkout steps through Sdk. It commits a paid cart into an order, commits without
 * waiting and then finishes with one later poll, and recovers a commit whose polling was cut
 * short. It also pays with a stored card and CVV before committing, and runs the full checkout
 * that asks caller callbacks for each choice. Each use case turns one CheckoutState into the next,
 * and sdk.shipped and sdk.paid supply states from further along the flow. Finally it checks that a
 * CheckoutState survives a Gson round trip through CheckoutStateAdapterFactory, and reads event
 * details and captcha settings from the gateway.
 */
package com.dranotix.partner;

import com.dranotix.partner.domain.checkout.CheckPollingOnceCommitCartUseCase;
import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.checkout.CheckoutState.State;
import com.dranotix.partner.domain.checkout.CheckoutStateAdapterFactory;
import com.dranotix.partner.domain.checkout.CommitCartUsecase;
import com.dranotix.partner.domain.checkout.CommitCartWithoutPollingUsecase;
import com.dranotix.partner.domain.checkout.CompleteCheckoutUseCase;
import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;
import com.dranotix.partner.domain.utils.ShippingOptionsUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommitTest {
    private final Sdk sdk = new Sdk();

    @Test
    public void commitTurnsThePaidCartIntoAnOrder() {
        CheckoutState paid = sdk.paid("COMMIT", 2);
        CheckoutState state = sdk.usecases.commitCartUsecase(sdk.delegate).execute(paid);

        assertEquals(State.PURCHASE_COMPLETE, state.state());
        // The order carries a number with the prefix COMM-, a redemption address under the
        // server's orders path, and the grand total of the cart that was paid.
        assertTrue(state.commitCartResponse().orderNumber.startsWith("COMM-"));
        assertTrue(state.commitCartResponse().redemptionUrl.startsWith(StandIn.url() + "partners/v1/orders/"));
        assertEquals(paid.cart().totals.grand, state.commitCartResponse().grandTotal, 0.001);

        // a cart that is not paid
        assertEquals(State.PURCHASE_FAILED_PAYMENT_REJECTED,
                sdk.usecases.commitCartUsecase(sdk.delegate).execute(sdk.shipped(Sdk.start("COMMIT", 2))).state());
    }

    @Test
    public void commitWithoutPollingIsFinishedByOneLaterPoll() throws InterruptedException {
        // This variant returns once the commit has started, leaving COMMIT_CART_POLLING and a due
        // time in pollingInfo.
        CheckoutState polling = new CommitCartWithoutPollingUsecase(sdk.delegate, sdk.logger).execute(sdk.paid("COMMIT-LATER", 1));
        assertEquals(State.COMMIT_CART_POLLING, polling.state());

        CheckPollingOnceCommitCartUseCase once = new CheckPollingOnceCommitCartUseCase(sdk.delegate, sdk.logger);
        // Called before the due time, the check hands back the same object.
        assertSame(polling, once.execute(polling)); // not due yet
        // Waits until just past the due time; Math.max guards against a negative sleep.
        Thread.sleep(Math.max(0, polling.pollingInfo().nextPollTimeUtcMs() - System.currentTimeMillis()) + 50);
        CheckoutState done = once.execute(polling);

        assertEquals(State.PURCHASE_COMPLETE, done.state());
        assertFalse(done.commitCartResponse().orderNumber.isEmpty());
    }

    @Test
    public void commitWhosePollIsInterruptedIsFinishedByALaterPoll() throws InterruptedException {
        // the subscriber goes away as each poll starts, so its wait ends at once and the poll gives nothing
        CommitCartUsecase interrupted = new CommitCartUsecase(sdk.delegate, sdk.logger) {
            @Override
            public boolean shouldPollForClass(PollingResponse response, CreateCartResponse.Cart cart) {
                Thread.currentThread().interrupt();
                return true;
            }
        };
        CheckoutState polling = interrupted.execute(sdk.paid("COMMIT-STOP", 1));
        // The commit ends in COMMIT_CART_POLLING instead of completing or failing.
        assertEquals(State.COMMIT_CART_POLLING, polling.state());
        Thread.sleep(Math.max(0, polling.pollingInfo().nextPollTimeUtcMs() - System.currentTimeMillis()) + 50);
        // A direct check through the delegate with the same interrupting callback leaves
        // pollingInfo equal to the old one, so no progress is recorded.
        assertEquals(polling.pollingInfo(), sdk.delegate.checkCommitCartPolling(polling, interrupted).pollingInfo());

        // A check without that callback then completes the purchase from the same pending state.
        CheckoutState done = new CheckPollingOnceCommitCartUseCase(sdk.delegate, sdk.logger).execute(polling);
        assertEquals(State.PURCHASE_COMPLETE, done.state());
    }

    /** A shipped cart of the member with the stored Visa chosen and its CVV. */
    private CheckoutState storedVisa(int cvv) {
        // Fetching needs the member's bearer token; entry 1 of the fetched list is the stored card
        // chosen, and the CVV is set as an int.
        CheckoutState fetched = sdk.usecases.getPaymentMethodUseCase(sdk.delegate)
                .execute(sdk.shipped(Sdk.start("COMMIT-CVV", 2).bearerToken(Sdk.MEMBER)));
        return fetched.withSelectedPayment(State.PAYMENT_FETCHED, fetched.availablePaymentDataStored().get(1)).withCvv(cvv);
    }

    @Test
    public void commitWithCvvPaysWithTheStoredCardThenCommits() {
        // The CVV use case is given addPaymentMethodUseCase as its payment step, which charges the
        // chosen stored card before the commit.
        CheckoutState state = sdk.usecases.completeCheckoutWithCvvUseCase(sdk.delegate, sdk.usecases.addPaymentMethodUseCase(sdk.delegate))
                .execute(storedVisa(123));

        assertEquals(State.PURCHASE_COMPLETE, state.state());
        assertEquals(0, state.cart().totals.unpaid, 0.001); // the cart as paid
        // A wrong code, 124 instead of 123, stops at INVALID_CVV.
        assertEquals(State.INVALID_CVV, sdk.usecases.completeCheckoutWithCvvUseCase(sdk.delegate,
                sdk.usecases.addPaymentMethodUseCase(sdk.delegate)).execute(storedVisa(124)).state());
    }

    @Test
    public void completeCheckoutAsksTheCallbacksAndBuys() {
        List<String> progress = new ArrayList<>();
        // The caller's choices are to finish only when nothing is left unpaid, take will-call
        // delivery, pick stored method 1 and answer 123 for its CVV.
        CompleteCheckoutUseCase.OptionsCallback options = new CompleteCheckoutUseCase.OptionsCallback() {
            public boolean shouldCompleteCheckout(CreateCartResponse.Cart cart) {
                return cart.totals.unpaid == 0;
            }

            public GetShippingOptionsResponse.ShippingOption selectShippingOptions(List<GetShippingOptionsResponse.ShippingOption> list) {
                return ShippingOptionsUtil.getShippingMethod(ShippingOptionsUtil.WILL_CALL_SERVICE_LEVEL, list);
            }

            public GetPaymentMethodsResponse.Data selectPaymentOptions(List<GetPaymentMethodsResponse.Data> list) {
                return list.get(1);
            }

            public String inputCvv(CheckoutState.PaymentDataStored stored) {
                return "123";
            }
        };
        // Each callback appends a marker, so the list records which callbacks ran and in what
        // order; onError would add its message.
        CompleteCheckoutUseCase.CheckoutProgressCallbacks callbacks = new CompleteCheckoutUseCase.CheckoutProgressCallbacks() {
            public boolean shouldPollForClass(PollingResponse response, CreateCartResponse.Cart cart) {
                progress.add("poll");
                return true;
            }

            public void cartCreated(CreateCartResponse response) {
                progress.add("cart");
            }

            public void shippingSet(PutShippingOptionsResponse response) {
                progress.add("shipping");
            }

            public void paymentMethodSet(AddBillingInfoResponse response) {
                progress.add("payment");
            }

            public void checkoutComplete() {
                progress.add("complete");
            }

            public void onError(String errorMsg) {
                progress.add(errorMsg);
            }

            public void invalidCvv() {
                progress.add("cvv");
            }
        };

        CheckoutState state = sdk.usecases.completeCheckoutUseCase(sdk.delegate)
                .execute(Sdk.start("COMPLETE", 2).bearerToken(Sdk.MEMBER).build(), options, callbacks);

        assertEquals(State.PURCHASE_COMPLETE, state.state());
        assertEquals("WILLCALL", state.selectedShippingOption().serviceLevel);
        // Exactly one polling question comes, after the payment and before completion, and neither
        // an error nor an invalid CVV was reported.
        assertEquals("[cart, shipping, payment, poll, complete]", progress.toString());

        // the club holds 8 seats: without a cart neither delivery nor payment is tried
        progress.clear();
        assertEquals(State.NO_INVENTORY, sdk.usecases.completeCheckoutUseCase(sdk.delegate)
                .execute(Sdk.start(Sdk.CLUB, 9).bearerToken(Sdk.MEMBER).build(), options, callbacks).state());
        // With no cart created, not even cartCreated or onError was called.
        assertEquals("[]", progress.toString());
    }

    @Test
    public void checkoutStateRoundTripsThroughJson() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(CheckoutStateAdapterFactory.create()).create();
        // The state comes from after the payment fetch, so the round trip carries a cart, a chosen
        // shipping option, stored methods and an expiry time.
        CheckoutState state = sdk.usecases.getPaymentMethodUseCase(sdk.delegate)
                .execute(sdk.shipped(Sdk.start("JSON", 1).bearerToken(Sdk.MEMBER)));

        CheckoutState read = gson.fromJson(gson.toJson(state), CheckoutState.class);

        assertEquals(State.PAYMENT_FETCHED, read.state());
        assertEquals(state.cartId(), read.cartId());
        assertEquals(state.cartExpirationTime(), read.cartExpirationTime());
        // The stored methods are compared as whole lists with equals, and the cart total within
        // 0.001.
        assertEquals(state.availablePaymentDataStored(), read.availablePaymentDataStored());
        assertEquals(state.selectedShippingOption().id, read.selectedShippingOption().id);
        assertEquals(state.cart().totals.grand, read.cart().totals.grand, 0.001);
    }

    @Test
    public void eventDetailsAndCaptcha() {
        // ARENA allows transactions and needs no captcha; CLUB needs one and carries a site key.
        assertTrue(sdk.gateway.getEventDetails(Sdk.ARENA).apiTransactable);
        assertFalse(sdk.gateway.getCaptcha(Sdk.ARENA).captchaRequired);
        assertTrue(sdk.gateway.getCaptcha(Sdk.CLUB).captchaRequired);
        assertEquals("6Lc-stand-in-site-key-club", sdk.gateway.getCaptcha(Sdk.CLUB).captchaDetails.siteKey);
    }
}
