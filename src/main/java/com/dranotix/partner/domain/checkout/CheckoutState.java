/*
 * Immutable snapshot of one checkout flow, passed between the use cases and CheckoutDelegate: each
 * step reads the fields it needs and gets back a CheckoutState with updated fields and a State
 * code. Instances start from builder(), which presets debugMode to false and numForcePolling to 0,
 * and later values come from the abstract with-methods, whose bodies live in the generated
 * AutoValue subclass. Every property is nullable, so any property not set stays null. The static
 * typeAdapter methods let CheckoutStateAdapterFactory serialize the state and its nested
 * PaymentDataStored and PollingInfo with Gson.
 */
package com.dranotix.partner.domain.checkout;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dranotix.nlsearch.domain.util.Nullable;
import com.dranotix.partner.domain.models.CommitCartResponse;
import com.dranotix.partner.domain.models.CreateCartRequest;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;

import java.util.List;

@AutoValue
abstract public class CheckoutState {

    /**
     * Progress and outcome codes held in state(); use cases compare against them, as
     * CommitCheckoutWithCvvUseCase does with INVALID_CVV. Because state() is nullable, a state
     * built without calling state(...) carries null, not NO_CART.
     */
    public enum State {
        NO_CART, CREATE_CART_POLLING, NO_INVENTORY, NO_ETIX_SHIPPING_CART_CREATE_FAILED, CART_CREATED,
        INVALID_CREATE_CART_REQUEST, GET_SHIPPING_POLLING, GET_SHIPPING_FAILED, SHIPPING_FETCHED, SHIPPING_SET,
        SHIPPING_SET_FAILED, SHIPPING_SET_FAILED_NO_ETIX, GET_PAYMENT_POLLING, PAYMENT_FETCHED, PAYMENT_SET, PAYMENT_SET_FAILED_NO_STORED_PAYMENT,
        PAYMENT_SET_FAILED_REJECTED, COMMIT_CART_POLLING, COMMIT_CART_FAILED, PURCHASE_COMPLETE,
        INVALID_CVV, PAYMENT_FETCH_FAILED, PURCHASE_FAILED_PAYMENT_REJECTED, CART_DELETED
    }

    /**
     * True once a cart object is present, whatever state() says; a cartId on its own does not
     * count.
     */
    public boolean hasCart() {
        return cart() != null;
    }

    public boolean hasSetShippingOption() {
        return selectedShippingOption() != null;
    }

    /**
     * Checks only the stored selection, so a state with paymentDataFull set but no
     * selectedPaymentDataStored still reports false.
     */
    public boolean hasSetPaymentMethod() {
        return selectedPaymentDataStored() != null;
    }

    @Nullable
    public abstract CreateCartRequest createCartRequest();

    @Nullable
    public abstract CreateCartResponse.Cart cart();

    @Nullable
    public abstract String cartId();

    @Nullable
    public abstract List<GetShippingOptionsResponse.ShippingOption> shippingOptions();

    @Nullable
    public abstract List<PaymentDataStored> availablePaymentDataStored();

    @Nullable
    public abstract PaymentDataStored selectedPaymentDataStored();

    @Nullable
    public abstract PaymentDataFull paymentDataFull();

    @Nullable
    public abstract CommitCartResponse commitCartResponse();

    @Nullable
    public abstract GetShippingOptionsResponse.ShippingOption selectedShippingOption();

    @Nullable
    public abstract PollingInfo pollingInfo();

    /**
     * Boxed so it can hold null if a caller sets it that way explicitly; builder() presets false.
     */
    @Nullable
    public abstract Boolean debugMode();

    @Nullable
    public abstract Boolean useBestAvailable();

    /**
     * Preset to 0 by builder() and replaced only through withNumForcePolling or the builder.
     */
    @Nullable
    public abstract Integer numForcePolling();

    @Nullable
    public abstract State state();

    @Nullable
    public abstract String legacyEventId();

    @Nullable
    public abstract String bearerToken();

    @Nullable
    public abstract Integer cvv();

    @Nullable
    public abstract Long cartExpirationTime();

    /**
     * Only debugMode and numForcePolling get defaults; build() accepts every other property unset
     * because all are nullable. Example: builder().build() yields state() null, hasCart() false
     * and numForcePolling() 0.
     */
    public static Builder builder() {
        return new AutoValue_CheckoutState.Builder()
                .debugMode(false)
                .numForcePolling(0);
    }

    /**
     * The with-methods are implemented by the generated subclass; because AutoValue instances are
     * immutable, callers must use the returned CheckoutState rather than expect this one to
     * change.
     */
    public abstract CheckoutState withState(State state);

    public abstract CheckoutState withPaymentDataFull(PaymentDataFull paymentDataFull);

    public abstract CheckoutState withCommitCartResponse(CommitCartResponse commitCartResponse);

    public abstract CheckoutState withSelectedPayment(State state, PaymentDataStored paymentDataStored);

    public abstract CheckoutState withSelectedShippingOption(GetShippingOptionsResponse.ShippingOption shippingOption);

    public abstract CheckoutState withSelectedShipping(State state, GetShippingOptionsResponse.ShippingOption shippingOption);

    public abstract CheckoutState withCart(State state, String cartId, CreateCartResponse.Cart cart, Long expiryMs);

    public abstract CheckoutState withShippingFetched(State state, List<GetShippingOptionsResponse.ShippingOption> shippingOptions);

    public abstract CheckoutState withPaymentOptions(State state, List<PaymentDataStored> availablePaymentDataStored);

    public abstract CheckoutState withStateAndCartAndExpirationTime(State state, CreateCartResponse.Cart cart, Long exprMs);

    public abstract CheckoutState withNumForcePolling(Integer numForcePolling);

    public abstract CheckoutState withStateAndPollingInfo(State state, PollingInfo pollingInfo);

    public abstract CheckoutState withCvv(Integer cvv);

    @AutoValue
    public static abstract class PaymentDataStored {

        public abstract int expireMonth();
        public abstract int expireYear();
        public abstract String issuer();
        public abstract String lastFour();
        public abstract String type();
        public abstract String id();

        public static Builder builder() {
            return new AutoValue_CheckoutState_PaymentDataStored.Builder();
        }
        public static TypeAdapter<PaymentDataStored> typeAdapter(Gson gson) {
            return new AutoValue_CheckoutState_PaymentDataStored.GsonTypeAdapter(gson);
        }

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder expireMonth(int expireMonth);
            public abstract Builder expireYear(int expireYear);
            public abstract Builder issuer(String issuer);
            public abstract Builder lastFour(String lastFour);
            public abstract Builder type(String type);
            public abstract Builder id(String id);
            public abstract PaymentDataStored build();
        }
    }

    /**
     * Both properties are required: build() fails unless nextPollTimeUtcMs and a non-null url are
     * set.
     */
    @AutoValue
    abstract static public class PollingInfo {
        public abstract long nextPollTimeUtcMs();
        public abstract String url();

        public static Builder builder() {
            return new AutoValue_CheckoutState_PollingInfo.Builder();
        }
        static public TypeAdapter<PollingInfo> typeAdapter(Gson gson) {
            return new AutoValue_CheckoutState_PollingInfo.GsonTypeAdapter(gson);
        }

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder nextPollTimeUtcMs(long nextPollTimeUtcMs);
            public abstract Builder url(String url);
            public abstract PollingInfo build();
        }
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder createCartRequest(CreateCartRequest createCartRequest);
        public abstract Builder cart(CreateCartResponse.Cart cart);
        public abstract Builder cartId(String cartId);
        public abstract Builder shippingOptions(List<GetShippingOptionsResponse.ShippingOption> shippingOptions);
        public abstract Builder availablePaymentDataStored(List<PaymentDataStored> availablePaymentDataStored);
        public abstract Builder selectedPaymentDataStored(PaymentDataStored selectedPaymentDataStored);
        public abstract Builder paymentDataFull(PaymentDataFull paymentDataFull);
        public abstract Builder commitCartResponse(CommitCartResponse commitCartResponse);
        public abstract Builder selectedShippingOption(GetShippingOptionsResponse.ShippingOption selectedShippingOption);
        public abstract Builder pollingInfo(PollingInfo pollingInfo);
        public abstract Builder debugMode(Boolean debugMode);
        public abstract Builder useBestAvailable(Boolean useBestAvailable);
        public abstract Builder numForcePolling(Integer numForcePolling);
        public abstract Builder state(State state);
        public abstract Builder legacyEventId(String legacyEventId);
        public abstract Builder bearerToken(String bearerToken);
        public abstract Builder cvv(Integer cvv);
        public abstract Builder cartExpirationTime(Long cartExpirationTime);
        public abstract CheckoutState build();
    }

    /**
     * Found by the auto-value-gson generated factory so Gson can read and write whole checkout
     * states; the nested PollingInfo and PaymentDataStored use their own adapters.
     */
    public static TypeAdapter<CheckoutState> typeAdapter(Gson gson) {
        return new AutoValue_CheckoutState.GsonTypeAdapter(gson);
    }
}
