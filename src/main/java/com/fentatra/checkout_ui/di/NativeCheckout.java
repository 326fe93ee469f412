package com.fentatra.checkout_ui.di;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.dranotix.partner.PartnerModule;
import com.dranotix.partner.android.AndroidEncryptUtil;
import com.dranotix.partner.domain.checkout.AddETixUsecase;
import com.dranotix.partner.domain.checkout.AddNewPaymentUsecase;
import com.dranotix.partner.domain.checkout.AddShippingOptionsUseCase;
import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.checkout.CommitCartUsecase;
import com.dranotix.partner.domain.checkout.CreateCartUseCase;
import com.dranotix.partner.domain.checkout.DeleteCartUseCase;
import com.dranotix.partner.domain.checkout.GetShippingOptionsUseCase;
import com.dranotix.partner.domain.checkout.PaymentDataFull;
import com.dranotix.partner.domain.di.PartnerUsecaseModule;
import com.dranotix.partner.domain.models.CreateCartRequest;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;
import com.dranotix.partner.rx.RxPartner;
import com.fentatra.checkout_ui.domain_classes.Address;
import com.fentatra.checkout_ui.domain_classes.Card;
import com.fentatra.checkout_ui.model.CheckoutParams;
import com.fentatra.checkout_ui.presenter.CheckoutFlow;
import com.fentatra.checkout_ui.view.CheckoutActivity;
import com.fentatra.shortlist.BuildConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/*
* This class sits on this library side but it talks to the partner SDK to
* retieve all the data needed to display checkout flow UIs. This class offers
* methods for create, commit, order etc.
*/
public class NativeCheckout implements CheckoutFlow {

    // singleton instance
    private static final NativeCheckout instance = new NativeCheckout();

    /** Code to request checkout. */
    public static final int REQUEST_CHECKOUT = 1980;

    public static final int RESULT_PURCHASE_SUCCESS = 1995;

    public static final int RESULT_PURCHASE_FAILURE = 1990;

    public static final int RESULT_RESERVE_FAILURE = 1985;

    public static final int RESULT_USER_CANCEL = 2000;

    public static final String EXTRA_ATTRACTION_NAME = "attractionNameExtra";
    public static final String EXTRA_TICKET_QUANTITY = "ticketQuantityExtra";
    public static final String EXTRA_PURCHASE_PRICE = "purchasePriceExtra";

    @Inject
    CreateCartUseCase cartUseCase;

    @Inject
    AddETixUsecase eTixUsecase;

    @Inject
    AddShippingOptionsUseCase addShippingOptionsUseCase;

    @Inject
    GetShippingOptionsUseCase getShippingOptionsUseCase;

    @Inject
    AddNewPaymentUsecase paymentUsecase;

    @Inject
    CommitCartUsecase checkout;

    @Inject
    DeleteCartUseCase deleteCartUseCase;

    // stores the state of the checkout flow throughout different activities
    private CheckoutState currentState;

    // stores the component for dependency injection.
    private final CheckoutComponent component;

        /*
        * need an instance of {@link RxPartner} that can convert the {@link CheckoutState}
        * into observables
        */
    private final RxPartner rxPartner = new RxPartner();

    /**
     * This is set by start or setParams and cleared by clearCheckoutState. observeCart reads it,
     * so it must be set before the checkout screen subscribes.
     */
    private CheckoutParams params;

    /**
     * constructor
     * Injects the dependencies
     */
    private NativeCheckout() {
        // Injection runs in the constructor, and the single instance is created in a static field.
        // So the whole component, including the partner module and its HTTP client, is built when
        // this class is first initialized.
        component = createComponent();
        component.inject(this);
    }

    public CheckoutParams getParams() {
        return params;
    }

    public CheckoutState getCurrentState() {
        return currentState;
    }

    public void setParams(CheckoutParams params) {
        this.params = params;
    }

    public DeleteCartUseCase getDeleteCartUseCase() {
        return deleteCartUseCase;
    }

    public static NativeCheckout getInstance() {
        return instance;
    }

    public CheckoutComponent getComponent() {
        return component;
    }

    /**
     * creates a new component
     * @return the component
     */
    private CheckoutComponent createComponent() {
        return DaggerCheckoutComponent.builder().partnerModule(buildPartnerModule())
                .partnerUsecaseModule(new PartnerUsecaseModule())
                .checkoutModule(new CheckoutModule()).build();
    }

    /**
     * builds a new instance of the partner module
     * @return the new instance of the partner module
     */
    private PartnerModule buildPartnerModule() {
        return new PartnerModule("YOUR_API_KEY",
                new Gson(),
                new OkHttpClient(),
                Logger.getAnonymousLogger(),
                new AndroidEncryptUtil(), new ArrayList(), BuildConfig.getPARTNER_BASE_URL());
    }


    /**
     * Constructs an observable from CheckoutState using {@link CreateCartUseCase}
     * that creates the cart with the params provided.
     * Subscribing to it delivers the checkout state.
     *
     * if the state is NO_INVENTORY, the state is passed on as is,
     * else the shipping options are fetched.
     */
    private Observable<CheckoutState> createCart(CheckoutParams params) {
        // The request is built when this method is called, not on subscription, so null params
        // throws here straight away.
        Timber.d("CreateCart called with  %s", params);
        final CreateCartRequest.Tickets ticket = new CreateCartRequest.Tickets();
        ticket.quantity = params.getQuantity();
        ticket.id = params.getTicketTypeId();
        // A cart always holds exactly one ticket type, and the list is immutable.
        final List<CreateCartRequest.Tickets> tickets = Collections.singletonList(ticket);

        final CreateCartRequest createCartRequest = new CreateCartRequest();
        createCartRequest.reserve = new CreateCartRequest.Reserve();
        createCartRequest.reserve.tickets = tickets;
        createCartRequest.reserve.section = params.getSection();
        createCartRequest.reserve.row = params.getRow();

        // builds the CheckoutState
        final CheckoutState state = CheckoutState.builder()
                .state(CheckoutState.State.NO_CART)
                .useBestAvailable(true)
                .createCartRequest(createCartRequest)
                .legacyEventId(params.getTapId()).build();

        // The work runs on the io scheduler and results are delivered on the Android main thread.
        return rxPartner.toObservable(cartUseCase, state).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e("error from cart use case  %s" , throwable);
            }
        }).doOnNext(new Action1<CheckoutState>() {
            @Override
            public void call(CheckoutState checkoutState) {
                // The state is stored before shipping options are fetched, so the created cart
                // stays in currentState even if the shipping call fails. deleteCart can then still
                // release it.
                currentState = checkoutState;
                Timber.e("currentState = %s", currentState.state());
            }
        }).flatMap(new Func1<CheckoutState, Observable<CheckoutState>>() {
            @Override
            public Observable<CheckoutState> call(CheckoutState checkoutState) {
                // NO_INVENTORY skips the shipping fetch and is emitted unchanged. Every other
                // state goes on to fetch shipping options. Comparing the names gives the same
                // result as comparing the enum values.
                if (!checkoutState.state().name().equals(CheckoutState.State.NO_INVENTORY.name()) ) {
                    return rxPartner.toObservable(getShippingOptionsUseCase, checkoutState)
                            .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Timber.e("Error  fetching delivery options - [%s]", throwable);
                        }
                    });
                } else {
                    return Observable.just(checkoutState);
                }
            }
        }).doOnNext(new Action1<CheckoutState>() {
            @Override
            public void call(CheckoutState checkoutState) {
                // This replaces the state from cart creation with the one that includes the
                // shipping options.
                currentState = checkoutState;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void clearCheckoutState() {
        // Only params is cleared. currentState keeps the last cart, so deleteCart can still act on
        // it.
        params = null;
    }

    /**
     * stores the params and launches the checkout activity
     * @param activity the activity that receives the checkout result
     * @param params the checkout params
     */
    @Override
    public void start(final Activity activity, final CheckoutParams params) {
        this.params = params;
        Intent intent = new Intent(activity, CheckoutActivity.class);
        // The result codes reach the caller's onActivityResult together with REQUEST_CHECKOUT.
        activity.startActivityForResult(intent, REQUEST_CHECKOUT);
    }


    @Override
    public Observable<CheckoutState> observeCart() {
        // Each call builds a fresh create-cart chain from the params held at that moment.
        return createCart(params);
    }

    /**
     * sets the selected shipping option on the current state and returns
     * the observable that has the most up to date checkout state
     * @param option the selected shipping option
     * @return the updated checkout state
     */
    public Observable<CheckoutState> setShipping(GetShippingOptionsResponse.ShippingOption option) {
        // currentState must already be set by observeCart, or this throws NullPointerException.
        // The selection is stored before the request, so it stays in currentState even if the call
        // fails.
        this.currentState = this.currentState.withSelectedShipping(this.currentState.state(), option);
        // Unlike createCart and observeCommit, this chain adds no observeOn, so its emissions are
        // not moved to the main thread.
        return rxPartner.toObservable(addShippingOptionsUseCase, currentState)
                .subscribeOn(Schedulers.io()).doOnNext(new Action1<CheckoutState>() {
                    @Override
                    public void call(CheckoutState checkoutState) {
                        currentState = checkoutState;
                    }
                });
    }

    /**
     * sets the payment data on the current state
     * @param card the card to pay with
     * @param address the billing address, may be null
     * @param email the email address
     * @return the updated checkout state
     */
    public Observable<CheckoutState> setPayment(Card card, Address address, String email) {
        Observable<CheckoutState> observable;
        if (address != null) {
            // The country is always UNITED_STATES, whatever the address holds.
            PaymentDataFull.Address tempAddress = PaymentDataFull.Address.builder()
                    .line1(address.getLine1())
                    .line2(address.getLine2())
                    .city(address.getCity())
                    .regionAbrev(address.getRegionAbbreviation())
                    .postalCode(address.getPostalCode())
                    .countryId(PaymentDataFull.CountryCode.UNITED_STATES)
                    .build();

            // The card name holds the first and the last name apart by a line break (buildCard in
            // PaymentViewImpl), each as typed, spaces included.
            PaymentDataFull tempPayment = PaymentDataFull.builder()
                    .firstName(card.getName().split("\n")[0])
                    .lastName(card.getName().split("\n")[1])
                    .address(tempAddress)
                    .emailAddress(email)
                    .card(PaymentDataFull.Card.builder()
                            .number(card.getNumber())
                            .cvv(card.getCvv())
                            .expireMonth(card.getMonth())
                            .expireYear(card.getYear())
                            .postalCode(card.getPostalCode())
                            .build())
                    .type(PaymentDataFull.PaymentType.CC)
                    .build();

            // currentState takes the payment data before the request. Emissions of the returned
            // observable are not written back to currentState, unlike the other steps.
            currentState = currentState.withPaymentDataFull(tempPayment);
            observable = rxPartner.toObservable(paymentUsecase, currentState);

        } else {
            // This builds the same payment as above, but with no billing address.
            PaymentDataFull tempPayment = PaymentDataFull.builder()
                    .firstName(card.getName().split("\n")[0])
                    .lastName(card.getName().split("\n")[1])
                    .address(null)
                    .emailAddress(email)
                    .card(PaymentDataFull.Card.builder()
                            .number(card.getNumber())
                            .cvv(card.getCvv())
                            .expireMonth(card.getMonth())
                            .expireYear(card.getYear())
                            .postalCode(card.getPostalCode())
                            .build())
                    .type(PaymentDataFull.PaymentType.CC)
                    .build();

            currentState = currentState.withPaymentDataFull(tempPayment);
            observable = rxPartner.toObservable(paymentUsecase, currentState);
        }

        return observable;
    }

    /**
     * commits the cart of the current state
     * @return the updated checkout state
     */
    @Override
    public Observable<CheckoutState> observeCommit(){
        // Commit results replace currentState. If the commit reports PURCHASE_COMPLETE, deleteCart
        // then does nothing.
        return rxPartner.toObservable(checkout, currentState).doOnNext(new Action1<CheckoutState>() {
            @Override
            public void call(CheckoutState checkoutState) {
                currentState = checkoutState;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public void deleteCart() {
        // A purchased cart is never deleted, and there is nothing to delete before the first cart state.
        if(currentState != null && currentState.state() != CheckoutState.State.PURCHASE_COMPLETE) {
            // Nothing waits for this result, and errors are only logged.
            rxPartner.toObservable(this.deleteCartUseCase, this.currentState).subscribeOn(Schedulers.io()).subscribe(new Subscriber<CheckoutState>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e("onError when attempting to delete cart  [%s]", e);
                }

                @Override
                public void onNext(CheckoutState checkoutState) {

                }
            });
        }
    }
}
