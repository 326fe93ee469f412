/*
 * Exercises the payment steps of the checkout through Sdk. It fetches a signed-in member's stored
 * cards, pays with a new card encrypted against the server's certificate, and pays with a stored
 * card and its CVV. It also runs the combined use cases that set e-ticket delivery and pick or
 * charge a stored card. Further checks cover both EncryptUtil implementations rejecting a bad
 * certificate, payment under a German default locale, and keeping the API key, bearer token and
 * member email out of the log. It also shows how card, CVV and network failures map to
 * CheckoutState states, with the helpers pay and payStored wrapping the two payment use cases.
 */
package com.dranotix.partner;

import com.dranotix.partner.android.AndroidEncryptUtil;
import com.dranotix.partner.domain.checkout.AddETixAddStoredPaymentUseCase;
import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.checkout.CheckoutState.PaymentDataStored;
import com.dranotix.partner.domain.checkout.CheckoutState.State;
import com.dranotix.partner.domain.encrypt.EncryptUtil;
import com.dranotix.partner.domain.encrypt.StandardEncryptUtil;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;
import com.dranotix.partner.domain.utils.PaymentOptionsUtil;
import com.dranotix.partner.rx.RxPartner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import standin.StandInServer;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final Sdk sdk = new Sdk();

    /**
     * years sets the card's expiry relative to now; -1 gives an expired card.
     */
    private CheckoutState pay(CheckoutState cart, String number, String cvv, int years) {
        return sdk.usecases.addNewPaymentUsecase(sdk.delegate).execute(cart.withPaymentDataFull(Sdk.card(number, cvv, years)));
    }

    /**
     * Selects the stored method at index in the fetched list and sets its CVV before charging it.
     */
    private CheckoutState payStored(CheckoutState fetched, int index, Integer cvv) {
        return sdk.usecases.addPaymentMethodUseCase(sdk.delegate).execute(fetched
                .withSelectedPayment(State.PAYMENT_FETCHED, fetched.availablePaymentDataStored().get(index)).withCvv(cvv));
    }

    /**
     * Renders each stored method as issuer and last four digits in List.toString form, so the list
     * compares in one line.
     */
    private static String lastFours(List<PaymentDataStored> methods) {
        List<String> out = new ArrayList<>();
        for (PaymentDataStored m : methods) out.add(m.issuer() + " " + m.lastFour());
        return out.toString();
    }

    @Test
    public void fetchPaymentMethodsGivesTheMembersStoredCards() {
        CheckoutState state = sdk.usecases.getPaymentMethodUseCase(sdk.delegate)
                .execute(sdk.cart(Sdk.start("PAY-FETCH", 2).bearerToken(Sdk.MEMBER)));

        assertEquals(State.PAYMENT_FETCHED, state.state());
        // The three stored methods come back in the server's order.
        assertEquals("[DISC 1006, VISA 4242, MC 5454]", lastFours(state.availablePaymentDataStored()));
        // Entry 1 expires 14 months from now; month and year are compared as plain numbers, with
        // no leading zero.
        YearMonth visa = YearMonth.now().plusMonths(14);
        assertEquals(visa.getMonthValue() + "/" + visa.getYear(),
                state.availablePaymentDataStored().get(1).expireMonth() + "/" + state.availablePaymentDataStored().get(1).expireYear());
        // not signed in
        assertEquals(State.PAYMENT_FETCH_FAILED, sdk.usecases.getPaymentMethodUseCase(sdk.delegate)
                .execute(sdk.cart("PAY-FETCH", 1)).state());
    }

    @Test
    public void theTestCardIsKnownInTheBillingAnswer() {
        // In the raw billing list, entry 0 is the partner test card and entry 1 is not.
        List<GetPaymentMethodsResponse.Data> methods = sdk.gateway.getPaymentMethod(sdk.cart("PAY-TEST-CARD", 1).cartId(), Sdk.MEMBER).data;
        assertTrue(PaymentOptionsUtil.isPartnerApiTestCard(methods.get(0).card));
        assertFalse(PaymentOptionsUtil.isPartnerApiTestCard(methods.get(1).card));
    }

    @Test
    public void newCardIsEncryptedWithTheCertificateAndPaysTheCart() {
        // A 16-digit card valid for two years, with a 3-digit code, pays the shipped cart in full.
        CheckoutState state = pay(sdk.shipped(Sdk.start("PAY-NEW", 2)), "4111111111111111", "123", 2);

        assertEquals(State.PAYMENT_SET, state.state());
        assertEquals(0, state.cart().totals.unpaid, 0.001);
        // the plain-Java encryptor's output is read by the server too
        Sdk standard = new Sdk(StandIn.url(), new StandardEncryptUtil());
        assertEquals(State.PAYMENT_SET, standard.usecases.addNewPaymentUsecase(standard.delegate)
                .execute(standard.shipped(Sdk.start("PAY-STD", 1)).withPaymentDataFull(Sdk.card("378282246310005", "1234", 1))).state());
    }

    @Test
    public void anUnreadableCertificateIsAnErrorNotAnEmptyCipher() {
        // Each implementation must throw IllegalArgumentException for text that is not a
        // certificate.
        for (EncryptUtil util : new EncryptUtil[]{new AndroidEncryptUtil(), new StandardEncryptUtil()}) {
            assertThrows(IllegalArgumentException.class, () -> util.encrypt("not a certificate", "4111111111111111"));
        }
    }

    @Test
    public void gatewayPaysWithTheNewCardsCodeAsEntered() throws Exception {
        // The code "012" has a leading zero; read as a number it would become "12", which
        // newCardErrors shows is refused, so a full payment shows the digits were sent as typed.
        CheckoutState cart = sdk.shipped(Sdk.start("PAY-GW", 1)).withPaymentDataFull(Sdk.card("4111111111111111", "012", 1));
        // Calls the gateway directly with the certificate returned by getCert.
        assertEquals(0, sdk.gateway.addNewPaymentMethod(cart, sdk.gateway.getCert().certificate).cart.totals.unpaid, 0.001);
    }

    @Test
    public void newCardPaysUnderALocaleWithADecimalComma() {
        Locale before = Locale.getDefault();
        // The default locale is global to the JVM, so it is set before this Sdk is built and
        // restored in finally for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            Sdk german = new Sdk();
            assertEquals(State.PAYMENT_SET, german.usecases.addNewPaymentUsecase(german.delegate)
                    .execute(german.shipped(Sdk.start("PAY-DE", 1)).withPaymentDataFull(Sdk.card("4111111111111111", "123", 1))).state());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void neitherTheKeyNorTheTokenNorTheCardReachTheLog() {
        // The HTTP logger is opened to all levels and a handler is added to the root logger.
        // Records reach that handler through parent handlers, and a Handler's own level starts at
        // ALL.
        Logger http = Logger.getLogger("partner-http");
        Logger root = Logger.getLogger("");
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        http.setLevel(Level.ALL);
        root.addHandler(handler);
        try {
            // The run covers polling, a signed-in member, a new card and a cart delete, so each of
            // these kinds of request is logged.
            CheckoutState paid = pay(sdk.shipped(Sdk.start("PAY-LOG", 1).bearerToken(Sdk.MEMBER).numForcePolling(1)), "4111111111111111", "123", 2);
            new RxPartner().chainUsecases(paid, sdk.usecases.deleteCartUseCase(sdk.delegate)).toBlocking().last();
        } finally {
            // Removing the handler and lowering the level again keeps the change from spilling
            // into other tests.
            root.removeHandler(handler);
            http.setLevel(Level.WARNING);
        }
        String log = String.join("\n", logged);
        // The message texts of all records are joined and searched, and the joined log serves as
        // the failure message.
        assertFalse(log, log.contains("YOUR_API_KEY") || log.contains(Sdk.MEMBER) || log.contains("ann@example.com"));
    }

    @Test
    public void newCardErrors() {
        // The same shipped cart is reused for every failing attempt.
        CheckoutState cart = sdk.shipped(Sdk.start("PAY-BAD", 2));
        // Two digits are too few for a code.
        assertEquals(State.INVALID_CVV, pay(cart, "4111111111111111", "12", 2).state());
        assertEquals(State.INVALID_CVV, pay(cart, "378282246310005", "123", 2).state()); // Amex needs 4 digits
        assertEquals(State.PAYMENT_SET_FAILED_REJECTED, pay(cart, "4000000000000002", "123", 2).state()); // declined
        assertEquals(State.PAYMENT_SET_FAILED_REJECTED, pay(cart, "4111111111111112", "123", 2).state()); // no such number
        assertEquals(State.PAYMENT_SET_FAILED_REJECTED, pay(cart, "4111111111111111", "123", -1).state()); // expired
    }

    @Test
    public void storedMethodIsChargedWithItsCvv() {
        CheckoutState fetched = sdk.usecases.getPaymentMethodUseCase(sdk.delegate)
                .execute(sdk.shipped(Sdk.start("PAY-STORED", 2).bearerToken(Sdk.MEMBER)));

        // Stored method 1 with the right code pays the cart in full.
        CheckoutState paid = payStored(fetched, 1, 123);
        assertEquals(State.PAYMENT_SET, paid.state());
        assertEquals(0, paid.cart().totals.unpaid, 0.001);

        // Reusing the fetched state, a wrong code gives INVALID_CVV.
        assertEquals(State.INVALID_CVV, payStored(fetched, 1, 999).state());
        assertEquals(State.PAYMENT_SET_FAILED_REJECTED, payStored(fetched, 2, 456).state()); // expired
        // With no method selected, adding a stored payment has nothing to charge.
        assertEquals(State.PAYMENT_SET_FAILED_NO_STORED_PAYMENT,
                sdk.usecases.addPaymentMethodUseCase(sdk.delegate).execute(fetched).state());
    }

    @Test
    public void createCartAddETixGetPaymentRunsTheThreeSteps() {
        // One use case creates the cart, sets e-ticket delivery and fetches the stored methods.
        CheckoutState state = sdk.usecases.createCartAddETixGetPaymentUseCase(sdk.delegate)
                .execute(Sdk.start("PAY-CART-ETIX-GET", 2).bearerToken(Sdk.MEMBER).build());

        assertEquals(State.PAYMENT_FETCHED, state.state());
        assertEquals("ETICKET", state.selectedShippingOption().serviceLevel);
        assertEquals(3, state.availablePaymentDataStored().size());
    }

    @Test
    public void addETixGetPaymentSkipsTheTestCardAndInDebugModeExpiredCards() {
        CheckoutState state = sdk.usecases.addETixGetPaymentUseCase(sdk.delegate)
                .execute(sdk.cart(Sdk.start("PAY-ETIX-GET", 2).bearerToken(Sdk.MEMBER)));
        assertEquals(State.PAYMENT_FETCHED, state.state());
        // The test card is skipped, so the card ending 4242 is chosen.
        assertEquals("4242", state.selectedPaymentDataStored().lastFour());

        // the second member's Amex expired last month
        CheckoutState debug = sdk.usecases.addETixGetPaymentUseCase(sdk.delegate)
                .execute(sdk.cart(Sdk.start("PAY-ETIX-GET", 2).bearerToken(Sdk.MEMBER2).debugMode(true)));
        // With debugMode set, the second member's expired card is skipped as well and the card
        // ending 1881 is chosen.
        assertEquals("1881", debug.selectedPaymentDataStored().lastFour());
    }

    @Test
    public void addETixAddStoredPaymentChargesTheFirstCardOnFile() {
        // Built directly from the delegate and logger, this use case sets e-ticket delivery and
        // charges a stored card in one run, again choosing the card ending 4242.
        CheckoutState state = new AddETixAddStoredPaymentUseCase(sdk.delegate, sdk.logger)
                .execute(sdk.cart(Sdk.start("PAY-ETIX-STORED", 2).bearerToken(Sdk.MEMBER)));

        assertEquals(State.PAYMENT_SET, state.state());
        assertEquals("4242", state.selectedPaymentDataStored().lastFour());
        assertEquals("ETICKET", state.selectedShippingOption().serviceLevel);
    }

    @Test
    public void networkErrorsBecomeFailedStates() throws Exception {
        // The test starts a server of its own so it can stop it midway; its address comes from
        // server.url().
        StandInServer server = StandInServer.start(0);
        Sdk away = new Sdk(server.url(), new com.dranotix.partner.android.AndroidEncryptUtil());
        CheckoutState cart = away.shipped(Sdk.start("PAY-AWAY", 1));
        // While the server runs, a one-digit code gives INVALID_CVV.
        assertEquals(State.INVALID_CVV, away.usecases.addNewPaymentUsecase(away.delegate)
                .execute(cart.withPaymentDataFull(Sdk.card("4111111111111111", "1", 1))).state()); // the certificate is kept
        server.stop();

        // Once the server is stopped, payment and cart creation end in REJECTED and NO_INVENTORY
        // states instead of throwing.
        assertEquals(State.PAYMENT_SET_FAILED_REJECTED, away.usecases.addNewPaymentUsecase(away.delegate)
                .execute(cart.withPaymentDataFull(Sdk.card("4111111111111111", "123", 1))).state());
        assertEquals(State.NO_INVENTORY, away.usecases.createCartUseCase(away.delegate).execute(Sdk.start("PAY-AWAY", 1).build()).state());
    }
}
