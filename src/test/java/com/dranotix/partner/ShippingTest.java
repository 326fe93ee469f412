/*
 * Tests the shipping use cases against the server. One test fetches an event's delivery options,
 * one sets the mail option and checks that its fee reaches the cart totals, and one covers the
 * e-ticket shortcut with its failure for an event without e-tickets. Every cart comes from
 * Sdk.cart, which has already asserted CART_CREATED.
 */
package com.dranotix.partner;

import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.checkout.CheckoutState.State;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse.ShippingOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShippingTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own graph and
     * delegate.
     */
    private final Sdk sdk = new Sdk();

    @Test
    public void fetchShippingListsTheEventsDeliveryOptions() {
        CheckoutState state = sdk.usecases.getShippingOptionsUseCase(sdk.delegate).execute(sdk.cart("SHIP-LIST", 2));

        assertEquals(State.SHIPPING_FETCHED, state.state());
        List<String> levels = new ArrayList<>();
        // Each option becomes its service level and grand total, so one string assertion checks
        // the order and the fees of the whole list.
        for (ShippingOption option : state.shippingOptions()) levels.add(option.serviceLevel + " " + option.totals.grand);
        assertEquals("[ETICKET 0.0, MAIL 2.5, 2DAYPM 19.0, 3DAY 15.0, "
                + "6336343635356536363265663736393935626237323861616564616463366534 29.0, WILLCALL 0.0]", levels.toString());
        assertEquals("307c01486fd177f2c8596f75fe659b6c", state.shippingOptions().get(0).id);
    }

    @Test
    public void setShippingAddsTheDeliveryFeeToTheCart() {
        CheckoutState fetched = sdk.usecases.getShippingOptionsUseCase(sdk.delegate).execute(sdk.cart("SHIP-SET", 2));
        // Index 1 is MAIL with a 2.5 grand total, per the list asserted in the first test.
        ShippingOption mail = fetched.shippingOptions().get(1);

        CheckoutState state = sdk.usecases.addShippingOptionsUseCase(sdk.delegate).execute(fetched.withSelectedShippingOption(mail));

        assertEquals(State.SHIPPING_SET, state.state());
        assertEquals(mail, state.selectedShippingOption());
        assertEquals(2.5, state.cart().totals.delivery, 0.001);
        // The cart's grand total grows by exactly the delivery fee: whatever the fetched total
        // was, it comes back 2.5 higher.
        assertEquals(fetched.cart().totals.grand + 2.5, state.cart().totals.grand, 0.001);

        // An option whose id the server never offered must end in SHIPPING_SET_FAILED, checked on
        // the same fetched state.
        ShippingOption other = new ShippingOption();
        other.id = "not-offered";
        assertEquals(State.SHIPPING_SET_FAILED, sdk.usecases.addShippingOptionsUseCase(sdk.delegate).execute(fetched.withSelectedShippingOption(other)).state());
    }

    @Test
    public void addETixPicksTheETicketOrFailsWithoutOne() {
        // The ARENA event offers ETICKET, so addETix selects it by service level.
        CheckoutState state = sdk.usecases.addETixUsecase(sdk.delegate).execute(sdk.cart(Sdk.ARENA, 2));
        assertEquals(State.SHIPPING_SET, state.state());
        assertEquals("ETICKET", state.selectedShippingOption().serviceLevel);

        // the Canadian theatre sends tickets by mail or keeps them at will call
        assertEquals(State.SHIPPING_SET_FAILED_NO_ETIX,
                sdk.usecases.addETixUsecase(sdk.delegate).execute(sdk.cart(Sdk.CANADA, 2)).state());
    }
}
