/*
 * Builds the partner SDK's object graph by hand for tests and points it at the server from
 * StandIn.url(). The gateway and the checkout delegate share one API, interceptor, error handler,
 * mapper and gateway instance. The static start and card builders make inputs. The cart, shipped
 * and paid helpers chain on one another: each one runs a use case on the state the one before it
 * returned, and asserts the state it expects. A test can therefore ask for a paid cart and get, in
 * order, a created cart, e-ticket delivery and a new card, failing at the first step that goes
 * wrong.
 */
package com.dranotix.partner;

import com.dranotix.partner.android.AndroidEncryptUtil;
import com.dranotix.partner.domain.PartnerGateway;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.checkout.PaymentDataFull;
import com.dranotix.partner.domain.di.PartnerUsecaseModule;
import com.dranotix.partner.domain.encrypt.EncryptUtil;
import com.dranotix.partner.domain.models.CreateCartRequest;
import com.google.gson.Gson;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;

/** The partner SDK's graph wired as DaggerCheckoutComponent wires it, pointed at a stand-in server. */
final class Sdk {
    /**
     * Event ids passed as legacyEventId. In ShippingTest the ARENA event offers an e-ticket option
     * and the CANADA event does not, so addETix fails on CANADA.
     */
    static final String ARENA = "0B004ED9FC825ACB", CLUB = "1A005F2B9C7D4E31", CANADA = "10005E6AC2B74F0D";
    static final String MEMBER = "Bearer 3f9a1c70e2b54d8c", MEMBER2 = "Bearer 8b27e4d1a0c6f395";

    final PartnerModule module;
    final PartnerGateway gateway;
    final CheckoutDelegate delegate;
    /**
     * Each use case is built from this module on every call, always with this Sdk's delegate.
     */
    final PartnerUsecaseModule usecases = new PartnerUsecaseModule();
    final Logger logger = Logger.getLogger("partner-test");

    /**
     * Uses the default server URL and the Android encryption, with no extra interceptors.
     */
    Sdk() {
        this(StandIn.url(), new AndroidEncryptUtil());
    }

    /**
     * The varargs are copied into a new ArrayList, so the module gets a growable list that does
     * not write through to the caller's array.
     */
    Sdk(String baseUrl, EncryptUtil encryptUtil, RequestInterceptor... interceptors) {
        // Raising this logger to WARNING keeps request logging below that level out of the test
        // output.
        Logger quiet = Logger.getLogger("partner-http");
        quiet.setLevel(Level.WARNING);
        module = new PartnerModule("YOUR_API_KEY", new Gson(), new OkHttpClient(), quiet, encryptUtil,
                new ArrayList<>(Arrays.asList(interceptors)), baseUrl);
        // DoubleCheck caches the first get() of each provider, so every binding is built once per
        // Sdk. Without it, the API built for the gateway and the one built for the poll helper
        // would each get their own interceptor and error handler.
        Provider<RequestInterceptor> interceptor = DoubleCheck.provider(PartnerModule_ProvidesRequestInterceptorFactory.create(module));
        Provider<ErrorHandler> errorHandler = DoubleCheck.provider(PartnerModule_ProvidesErrorHandlerFactory.create(module));
        Provider<PartnerApi> api = DoubleCheck.provider(PartnerModule_ProvidesPartnerApiFactory.create(module, interceptor, errorHandler));
        Provider<com.dranotix.partner.domain.mapper.PaymentDataMapper> mapper =
                DoubleCheck.provider(PartnerModule_ProvidesPaymentDataMapperFactory.create(module));
        Provider<PartnerGateway> gatewayProvider = DoubleCheck.provider(PartnerModule_ProvidesPartnerGatewayFactory.create(module, api, mapper));
        // Taken from the same cached provider that the delegate receives, so direct gateway calls
        // in tests reach the instance the delegate uses.
        gateway = gatewayProvider.get();
        // The delegate factory is not wrapped in DoubleCheck. It is read once here, which gives
        // one delegate per Sdk.
        delegate = PartnerModule_ProvidesCheckoutDelegateFactory.create(module, gatewayProvider,
                DoubleCheck.provider(PartnerModule_ProvidesPollHelperFactory.create(module, interceptor, errorHandler)), mapper,
                DoubleCheck.provider(PartnerModule_ProvidesCertificationManagerFactory.create(module, gatewayProvider))).get();
    }

    /** A state as NativeCheckout starts it: one ticket type, best available seats. */
    static CheckoutState.Builder start(String eventId, int quantity, String section, String row) {
        CreateCartRequest.Tickets ticket = new CreateCartRequest.Tickets();
        ticket.id = "000000000001";
        ticket.quantity = quantity;
        CreateCartRequest request = new CreateCartRequest();
        request.reserve = new CreateCartRequest.Reserve();
        request.reserve.tickets = Collections.singletonList(ticket);
        request.reserve.section = section;
        request.reserve.row = row;
        // Every cart starts in NO_CART with best-available seating, and the event id is carried as
        // the legacy id.
        return CheckoutState.builder().state(CheckoutState.State.NO_CART).useBestAvailable(true)
                .createCartRequest(request).legacyEventId(eventId);
    }

    static CheckoutState.Builder start(String eventId, int quantity) {
        // An empty section and row let best-available choose the seats.
        return start(eventId, quantity, "", "");
    }

    CheckoutState cart(String eventId, int quantity) {
        return cart(start(eventId, quantity));
    }

    CheckoutState cart(CheckoutState.Builder start) {
        // The assertion stops the test here when no cart comes back, so shipped and paid never run
        // from a failed state.
        CheckoutState state = usecases.createCartUseCase(delegate).execute(start.build());
        assertEquals(CheckoutState.State.CART_CREATED, state.state());
        return state;
    }

    /** A cart with e-ticket delivery set. */
    CheckoutState shipped(CheckoutState.Builder start) {
        // Chains on cart, so a failure here means the cart existed but e-ticket delivery could not
        // be set.
        CheckoutState state = usecases.addETixUsecase(delegate).execute(cart(start));
        assertEquals(CheckoutState.State.SHIPPING_SET, state.state());
        return state;
    }

    /** A cart with delivery set and paid with a new card. */
    CheckoutState paid(String eventId, int quantity) {
        // A new card is added to the shipped state, valid two years ahead, with CVV 123.
        CheckoutState state = usecases.addNewPaymentUsecase(delegate)
                .execute(shipped(start(eventId, quantity)).withPaymentDataFull(card("4111111111111111", "123", 2)));
        assertEquals(CheckoutState.State.PAYMENT_SET, state.state());
        return state;
    }

    /** A new card as NativeCheckout.setPayment builds it, expiring the given years from now. */
    static PaymentDataFull card(String number, String cvv, int years) {
        // The expiry keeps the current month and adds the given years, so years = 2 always yields
        // a date in the future.
        YearMonth expiry = YearMonth.now().plusYears(years);
        return PaymentDataFull.builder().type(PaymentDataFull.PaymentType.CC).firstName("Ann").lastName("Lee")
                .emailAddress("ann@example.com")
                .address(PaymentDataFull.Address.builder().line1("1 Main St").city("Austin").regionAbrev("TX")
                        .postalCode("78701").countryId(PaymentDataFull.CountryCode.UNITED_STATES).build())
                .card(PaymentDataFull.Card.builder().number(number).cvv(cvv).expireMonth(expiry.getMonthValue())
                        .expireYear(expiry.getYear()).postalCode("78701").build())
                .build();
    }
}
