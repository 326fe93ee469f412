/*
 * Runs the cart steps of the partner checkout through Sdk. It covers creating a cart with and
 * without waiting on polling, finishing a pending cart with a single later poll, freeing seats by
 * deleting a cart, and chaining use cases with RxPartner. Each use case takes a CheckoutState and
 * returns the next one, so the tests assert the resulting State and the cart it carries. Starting
 * states come from Sdk.start with a label and a seat count, and numForcePolling(1) makes the first
 * answer a polling one.
 */
package com.dranotix.partner;

import com.dranotix.partner.android.AndroidEncryptUtil;
import com.dranotix.partner.domain.checkout.CheckPollingOnceCartUseCase;
import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.checkout.CheckoutState.State;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.rx.RxPartner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class) // Retrofit 1 and android.util.Base64 take the Android platform
public class CartTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own Sdk.
     */
    private final Sdk sdk = new Sdk();

    @Test
    public void createCartPollsUntilTheSeatsAreReserved() {
        // This use case keeps polling until the cart exists, so one forced polling answer still
        // ends in CART_CREATED.
        CheckoutState state = sdk.usecases.createCartUseCase(sdk.delegate)
                .execute(Sdk.start("CART-POLL", 2).numForcePolling(1).build());

        assertEquals(State.CART_CREATED, state.state());
        CreateCartResponse.Item tickets = state.cart().items.get(0);
        // The second item is the order-wide 5.50 processing fee, kept apart from the ticket line.
        assertEquals(2, state.cart().items.size());
        assertEquals("Floor", tickets.areas.get(0).description);
        assertEquals("FLR A 1-2", tickets.section + " " + tickets.row + " " + tickets.startSeatNumber + "-" + tickets.endSeatNumber);
        // 2 x (115 face + 8.34 tax + 3.50 facility + 9.75 service) + 5.50 processing
        assertEquals(278.68, state.cart().totals.grand, 0.001);
        assertEquals(5.5, state.cart().items.get(1).totals.fee, 0.001);
        // The expiry is compared with epoch milliseconds; 590_000 ms requires more than 9 min 50 s
        // still left.
        assertTrue(state.cartExpirationTime() > System.currentTimeMillis() + 590_000);
    }

    @Test
    public void createCartWithoutPollingIsFinishedByOneLaterPoll() throws InterruptedException {
        CheckoutState polling = sdk.usecases.createCartDoNotPollUseCase(sdk.delegate)
                .execute(Sdk.start("CART-LATER", 3).numForcePolling(1).build());
        assertEquals(State.CREATE_CART_POLLING, polling.state());
        assertNull(polling.cart());

        CheckPollingOnceCartUseCase once = new CheckPollingOnceCartUseCase(sdk.delegate, sdk.logger);
        // Before nextPollTimeUtcMs the check hands back the very same state object.
        assertSame(polling, once.execute(polling)); // not due yet
        // Sleeps until the due time plus 50 ms; Math.max keeps the argument from going negative,
        // which Thread.sleep rejects.
        Thread.sleep(Math.max(0, polling.pollingInfo().nextPollTimeUtcMs() - System.currentTimeMillis()) + 50);
        // The same pending state is passed again, since the first call returned it unchanged.
        CheckoutState created = once.execute(polling);

        assertEquals(State.CART_CREATED, created.state());
        assertEquals(3, created.cart().items.get(0).numSeats);
    }

    @Test
    public void extraInterceptorsRunBesideTheApiKeyInterceptor() {
        // The third argument is an extra request interceptor that adds a header to each request.
        Sdk extra = new Sdk(StandIn.url(), new AndroidEncryptUtil(), request -> request.addHeader("X-Partner-Client", "shortlist"));
        extra.module.setForcePolling(true); // the API-key interceptor then asks for a polling answer
        // A polling state still comes back, which shows the API-key interceptor kept running next
        // to the extra one.
        assertEquals(State.CREATE_CART_POLLING, extra.usecases.createCartDoNotPollUseCase(extra.delegate)
                .execute(Sdk.start("CART-EXTRA", 1).build()).state());
    }

    @Test
    public void noInventoryWhenTheQuantityIsNotThere() {
        // the club holds 8 seats
        assertEquals(State.NO_INVENTORY, sdk.usecases.createCartUseCase(sdk.delegate)
                .execute(Sdk.start(Sdk.CLUB, 9).build()).state());
        // ... also when the answer comes from the poll
        assertEquals(State.NO_INVENTORY, sdk.usecases.createCartUseCase(sdk.delegate)
                .execute(Sdk.start(Sdk.CLUB, 9).numForcePolling(1).build()).state());
    }

    @Test
    public void deleteCartGivesTheSeatsBack() {
        // Asks for 24 seats in section FLR row A; once a cart holds them, a second identical
        // request finds none.
        CheckoutState wholeRow = Sdk.start("CART-DELETE", 24, "FLR", "A").build();
        CheckoutState cart = sdk.usecases.createCartUseCase(sdk.delegate).execute(wholeRow);
        assertEquals(State.CART_CREATED, cart.state());
        assertEquals(State.NO_INVENTORY, sdk.usecases.createCartUseCase(sdk.delegate).execute(wholeRow).state());

        // Deleting returns the seats, so the same request succeeds again afterwards.
        CheckoutState deleted = sdk.usecases.deleteCartUseCase(sdk.delegate).execute(cart);

        assertEquals(State.CART_DELETED, deleted.state());
        // The deleted state no longer carries a cart.
        assertNull(deleted.cart());
        assertEquals(State.CART_CREATED, sdk.usecases.createCartUseCase(sdk.delegate).execute(wholeRow).state());
    }

    @Test
    public void rxPartnerRunsUseCasesOnSubscribeAndChainsThem() {
        RxPartner rx = new RxPartner();
        CheckoutState start = Sdk.start("CART-RX", 2).build();

        // toObservable wraps one use case; blocking on single() subscribes and waits for its one
        // state.
        assertEquals(State.CART_CREATED, rx.toObservable(sdk.usecases.createCartUseCase(sdk.delegate), start)
                .toBlocking().single().state());
        // Each use case receives the state the previous one returned, and every intermediate state
        // is emitted, so toList gathers the three results in order.
        List<CheckoutState> chain = rx.chainUsecases(start, sdk.usecases.createCartUseCase(sdk.delegate),
                sdk.usecases.addETixUsecase(sdk.delegate), sdk.usecases.deleteCartUseCase(sdk.delegate))
                .toList().toBlocking().single();

        assertEquals(State.CART_CREATED, chain.get(0).state());
        assertEquals(State.SHIPPING_SET, chain.get(1).state());
        assertEquals(State.CART_DELETED, chain.get(2).state());
    }
}
