/*
 * Holds the immutable checkout state value and converts it to and from JSON with Gson. The
 * constructor only forwards its eighteen values to the superclass, and all JSON work is in the
 * nested GsonTypeAdapter. That adapter gets one field adapter per property from the Gson instance
 * when it is built. Its write streams each property under a fixed name in a fixed order, and its
 * read builds a new instance from whichever names appear. Defaults set through the chained setters
 * are instance state of the adapter and seed every later read, so they must be set before reading
 * to have any effect.
 */
package com.dranotix.partner.domain.checkout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dranotix.partner.domain.models.CommitCartResponse;
import com.dranotix.partner.domain.models.CreateCartRequest;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("ALL")
final class AutoValue_CheckoutState extends $AutoValue_CheckoutState {

    /**
     * Package-private, so instances are created within this package, such as in read below. The
     * argument order must match both the superclass constructor and the call in read. Several
     * neighbouring parameters share a type (three Strings, two Booleans, two Integers), so
     * swapping two of them would still compile but would put values in the wrong properties.
     */
    AutoValue_CheckoutState(
        String legacyEventId,
        CheckoutState.State state,
        Boolean debugMode,
        Boolean useBestAvailable,
        String bearerToken,
        CreateCartRequest createCartRequest,
        CreateCartResponse.Cart cart,
        String cartId,
        Long cartExpirationTime,
        GetShippingOptionsResponse.ShippingOption selectedShippingOption,
        List<GetShippingOptionsResponse.ShippingOption> shippingOptions,
        List<CheckoutState.PaymentDataStored> availablePaymentDataStored,
        CheckoutState.PaymentDataStored selectedPaymentDataStored,
        Integer cvv,
        PaymentDataFull paymentDataFull,
        CommitCartResponse commitCartResponse,
        CheckoutState.PollingInfo pollingInfo,
        Integer numForcePolling) {
        super(legacyEventId, state, debugMode, useBestAvailable, bearerToken, createCartRequest, cart, cartId, cartExpirationTime, selectedShippingOption, shippingOptions, availablePaymentDataStored, selectedPaymentDataStored, cvv, paymentDataFull, commitCartResponse, pollingInfo, numForcePolling);
    }

    /**
     * One instance handles both directions. It keeps field adapters fetched once in the
     * constructor and mutable read defaults, so every read through the same instance sees whatever
     * defaults were last set on it.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CheckoutState> {

        /**
         * One adapter per property is resolved up front, so write and read do no type lookups per
         * call. Properties of the same type still get separate fields, which keeps each case in
         * read and write paired with its own adapter.
         */
        private final TypeAdapter<String> legacyEventIdAdapter;
        private final TypeAdapter<CheckoutState.State> stateAdapter;
        private final TypeAdapter<Boolean> debugModeAdapter;
        private final TypeAdapter<Boolean> useBestAvailableAdapter;
        private final TypeAdapter<String> bearerTokenAdapter;
        private final TypeAdapter<CreateCartRequest> createCartRequestAdapter;
        private final TypeAdapter<CreateCartResponse.Cart> cartAdapter;
        private final TypeAdapter<String> cartIdAdapter;
        private final TypeAdapter<Long> cartExpirationTimeAdapter;
        private final TypeAdapter<GetShippingOptionsResponse.ShippingOption> selectedShippingOptionAdapter;
        private final TypeAdapter<List<GetShippingOptionsResponse.ShippingOption>> shippingOptionsAdapter;
        private final TypeAdapter<List<CheckoutState.PaymentDataStored>> availablePaymentDataStoredAdapter;
        private final TypeAdapter<CheckoutState.PaymentDataStored> selectedPaymentDataStoredAdapter;
        private final TypeAdapter<Integer> cvvAdapter;
        private final TypeAdapter<PaymentDataFull> paymentDataFullAdapter;
        private final TypeAdapter<CommitCartResponse> commitCartResponseAdapter;
        private final TypeAdapter<CheckoutState.PollingInfo> pollingInfoAdapter;
        private final TypeAdapter<Integer> numForcePollingAdapter;
        /**
         * Fallback values for read. Each starts null, so a name that is missing or explicitly null
         * in the JSON leaves that property null, unless the matching setter has changed its
         * default.
         */
        private String defaultLegacyEventId = null;
        private CheckoutState.State defaultState = null;
        private Boolean defaultDebugMode = null;
        private Boolean defaultUseBestAvailable = null;
        private String defaultBearerToken = null;
        private CreateCartRequest defaultCreateCartRequest = null;
        private CreateCartResponse.Cart defaultCart = null;
        private String defaultCartId = null;
        private Long defaultCartExpirationTime = null;
        private GetShippingOptionsResponse.ShippingOption defaultSelectedShippingOption = null;
        private List<GetShippingOptionsResponse.ShippingOption> defaultShippingOptions = null;
        private List<CheckoutState.PaymentDataStored> defaultAvailablePaymentDataStored = null;
        private CheckoutState.PaymentDataStored defaultSelectedPaymentDataStored = null;
        private Integer defaultCvv = null;
        private PaymentDataFull defaultPaymentDataFull = null;
        private CommitCartResponse defaultCommitCartResponse = null;
        private CheckoutState.PollingInfo defaultPollingInfo = null;
        private Integer defaultNumForcePolling = null;

        /**
         * Fetches every field adapter eagerly. If Gson cannot provide an adapter for one of the
         * property types, the failure happens at construction rather than at the first read or
         * write.
         */
        public GsonTypeAdapter(Gson gson) {
            this.legacyEventIdAdapter = gson.getAdapter(String.class);
            this.stateAdapter = gson.getAdapter(CheckoutState.State.class);
            this.debugModeAdapter = gson.getAdapter(Boolean.class);
            this.useBestAvailableAdapter = gson.getAdapter(Boolean.class);
            this.bearerTokenAdapter = gson.getAdapter(String.class);
            this.createCartRequestAdapter = gson.getAdapter(CreateCartRequest.class);
            this.cartAdapter = gson.getAdapter(CreateCartResponse.Cart.class);
            this.cartIdAdapter = gson.getAdapter(String.class);
            this.cartExpirationTimeAdapter = gson.getAdapter(Long.class);
            this.selectedShippingOptionAdapter = gson.getAdapter(GetShippingOptionsResponse.ShippingOption.class);
            // TypeToken.getParameterized returns a wildcard-typed token, so this cast is needed to
            // get an adapter typed for a List of ShippingOption. The element type carried in the
            // token lets Gson convert each list element with the ShippingOption adapter. The next
            // line does the same for PaymentDataStored.
            this.shippingOptionsAdapter = (TypeAdapter<List<GetShippingOptionsResponse.ShippingOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, GetShippingOptionsResponse.ShippingOption.class));
            this.availablePaymentDataStoredAdapter = (TypeAdapter<List<CheckoutState.PaymentDataStored>>) gson.getAdapter(TypeToken.getParameterized(List.class, CheckoutState.PaymentDataStored.class));
            this.selectedPaymentDataStoredAdapter = gson.getAdapter(CheckoutState.PaymentDataStored.class);
            this.cvvAdapter = gson.getAdapter(Integer.class);
            this.paymentDataFullAdapter = gson.getAdapter(PaymentDataFull.class);
            this.commitCartResponseAdapter = gson.getAdapter(CommitCartResponse.class);
            this.pollingInfoAdapter = gson.getAdapter(CheckoutState.PollingInfo.class);
            this.numForcePollingAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter only stores the value and returns this, so calls can be chained, for example
         * new GsonTypeAdapter(gson).setDefaultState(s).setDefaultDebugMode(false). The stored
         * value is used only by read, never by write.
         */
        public GsonTypeAdapter setDefaultLegacyEventId(String defaultLegacyEventId) {
            this.defaultLegacyEventId = defaultLegacyEventId;
            return this;
        }

        public GsonTypeAdapter setDefaultState(CheckoutState.State defaultState) {
            this.defaultState = defaultState;
            return this;
        }

        public GsonTypeAdapter setDefaultDebugMode(Boolean defaultDebugMode) {
            this.defaultDebugMode = defaultDebugMode;
            return this;
        }

        public GsonTypeAdapter setDefaultUseBestAvailable(Boolean defaultUseBestAvailable) {
            this.defaultUseBestAvailable = defaultUseBestAvailable;
            return this;
        }

        public GsonTypeAdapter setDefaultBearerToken(String defaultBearerToken) {
            this.defaultBearerToken = defaultBearerToken;
            return this;
        }

        public GsonTypeAdapter setDefaultCreateCartRequest(CreateCartRequest defaultCreateCartRequest) {
            this.defaultCreateCartRequest = defaultCreateCartRequest;
            return this;
        }

        public GsonTypeAdapter setDefaultCart(CreateCartResponse.Cart defaultCart) {
            this.defaultCart = defaultCart;
            return this;
        }

        public GsonTypeAdapter setDefaultCartId(String defaultCartId) {
            this.defaultCartId = defaultCartId;
            return this;
        }

        public GsonTypeAdapter setDefaultCartExpirationTime(Long defaultCartExpirationTime) {
            this.defaultCartExpirationTime = defaultCartExpirationTime;
            return this;
        }

        public GsonTypeAdapter setDefaultSelectedShippingOption(GetShippingOptionsResponse.ShippingOption defaultSelectedShippingOption) {
            this.defaultSelectedShippingOption = defaultSelectedShippingOption;
            return this;
        }

        public GsonTypeAdapter setDefaultShippingOptions(List<GetShippingOptionsResponse.ShippingOption> defaultShippingOptions) {
            this.defaultShippingOptions = defaultShippingOptions;
            return this;
        }

        public GsonTypeAdapter setDefaultAvailablePaymentDataStored(List<CheckoutState.PaymentDataStored> defaultAvailablePaymentDataStored) {
            this.defaultAvailablePaymentDataStored = defaultAvailablePaymentDataStored;
            return this;
        }

        public GsonTypeAdapter setDefaultSelectedPaymentDataStored(CheckoutState.PaymentDataStored defaultSelectedPaymentDataStored) {
            this.defaultSelectedPaymentDataStored = defaultSelectedPaymentDataStored;
            return this;
        }

        public GsonTypeAdapter setDefaultCvv(Integer defaultCvv) {
            this.defaultCvv = defaultCvv;
            return this;
        }

        public GsonTypeAdapter setDefaultPaymentDataFull(PaymentDataFull defaultPaymentDataFull) {
            this.defaultPaymentDataFull = defaultPaymentDataFull;
            return this;
        }

        public GsonTypeAdapter setDefaultCommitCartResponse(CommitCartResponse defaultCommitCartResponse) {
            this.defaultCommitCartResponse = defaultCommitCartResponse;
            return this;
        }

        public GsonTypeAdapter setDefaultPollingInfo(CheckoutState.PollingInfo defaultPollingInfo) {
            this.defaultPollingInfo = defaultPollingInfo;
            return this;
        }

        public GsonTypeAdapter setDefaultNumForcePolling(Integer defaultNumForcePolling) {
            this.defaultNumForcePolling = defaultNumForcePolling;
            return this;
        }

        /**
         * Writes every property under the same name as its accessor, in declaration order,
         * delegating each value to its field adapter. A null property is also handed to its
         * adapter. Whether it then appears as JSON null or is dropped depends on the writer's
         * serializeNulls setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, CheckoutState object) throws IOException {
            // A null state is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("legacyEventId");
            legacyEventIdAdapter.write(jsonWriter, object.legacyEventId());
            jsonWriter.name("state");
            stateAdapter.write(jsonWriter, object.state());
            jsonWriter.name("debugMode");
            debugModeAdapter.write(jsonWriter, object.debugMode());
            jsonWriter.name("useBestAvailable");
            useBestAvailableAdapter.write(jsonWriter, object.useBestAvailable());
            jsonWriter.name("bearerToken");
            bearerTokenAdapter.write(jsonWriter, object.bearerToken());
            jsonWriter.name("createCartRequest");
            createCartRequestAdapter.write(jsonWriter, object.createCartRequest());
            jsonWriter.name("cart");
            cartAdapter.write(jsonWriter, object.cart());
            jsonWriter.name("cartId");
            cartIdAdapter.write(jsonWriter, object.cartId());
            jsonWriter.name("cartExpirationTime");
            cartExpirationTimeAdapter.write(jsonWriter, object.cartExpirationTime());
            jsonWriter.name("selectedShippingOption");
            selectedShippingOptionAdapter.write(jsonWriter, object.selectedShippingOption());
            jsonWriter.name("shippingOptions");
            shippingOptionsAdapter.write(jsonWriter, object.shippingOptions());
            jsonWriter.name("availablePaymentDataStored");
            availablePaymentDataStoredAdapter.write(jsonWriter, object.availablePaymentDataStored());
            jsonWriter.name("selectedPaymentDataStored");
            selectedPaymentDataStoredAdapter.write(jsonWriter, object.selectedPaymentDataStored());
            jsonWriter.name("cvv");
            cvvAdapter.write(jsonWriter, object.cvv());
            jsonWriter.name("paymentDataFull");
            paymentDataFullAdapter.write(jsonWriter, object.paymentDataFull());
            jsonWriter.name("commitCartResponse");
            commitCartResponseAdapter.write(jsonWriter, object.commitCartResponse());
            jsonWriter.name("pollingInfo");
            pollingInfoAdapter.write(jsonWriter, object.pollingInfo());
            jsonWriter.name("numForcePolling");
            numForcePollingAdapter.write(jsonWriter, object.numForcePolling());
            jsonWriter.endObject();
        }

        /**
         * Builds a new instance from one JSON object. Locals start at the defaults, each
         * recognised name overwrites its local, and the constructor receives the final values. The
         * order of fields in the JSON does not matter, and if a name appears twice the last value
         * wins.
         */
        @Override
        public CheckoutState read(JsonReader jsonReader) throws IOException {
            // Mirrors write: a JSON null yields null and no object is opened.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Seeding the locals from the defaults is what makes a missing name fall back. For
            // example, after setDefaultNumForcePolling(0), input without numForcePolling builds a
            // state whose numForcePolling is 0.
            String legacyEventId = defaultLegacyEventId;
            CheckoutState.State state = defaultState;
            Boolean debugMode = defaultDebugMode;
            Boolean useBestAvailable = defaultUseBestAvailable;
            String bearerToken = defaultBearerToken;
            CreateCartRequest createCartRequest = defaultCreateCartRequest;
            CreateCartResponse.Cart cart = defaultCart;
            String cartId = defaultCartId;
            Long cartExpirationTime = defaultCartExpirationTime;
            GetShippingOptionsResponse.ShippingOption selectedShippingOption = defaultSelectedShippingOption;
            List<GetShippingOptionsResponse.ShippingOption> shippingOptions = defaultShippingOptions;
            List<CheckoutState.PaymentDataStored> availablePaymentDataStored = defaultAvailablePaymentDataStored;
            CheckoutState.PaymentDataStored selectedPaymentDataStored = defaultSelectedPaymentDataStored;
            Integer cvv = defaultCvv;
            PaymentDataFull paymentDataFull = defaultPaymentDataFull;
            CommitCartResponse commitCartResponse = defaultCommitCartResponse;
            CheckoutState.PollingInfo pollingInfo = defaultPollingInfo;
            Integer numForcePolling = defaultNumForcePolling;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null keeps the current value instead of storing null. So {"cvv":
                // null} leaves cvv at defaultCvv, and {"cvv": 1, "cvv": null} leaves it at 1.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Each case reads through its own field adapter and then continues the while loop
                // directly. A value of the wrong shape makes that field adapter throw, which
                // aborts the whole read.
                switch (_name) {
                    case "legacyEventId": {
                        legacyEventId = legacyEventIdAdapter.read(jsonReader);
                        continue;
                    }
                    case "state": {
                        state = stateAdapter.read(jsonReader);
                        continue;
                    }
                    case "debugMode": {
                        debugMode = debugModeAdapter.read(jsonReader);
                        continue;
                    }
                    case "useBestAvailable": {
                        useBestAvailable = useBestAvailableAdapter.read(jsonReader);
                        continue;
                    }
                    case "bearerToken": {
                        bearerToken = bearerTokenAdapter.read(jsonReader);
                        continue;
                    }
                    case "createCartRequest": {
                        createCartRequest = createCartRequestAdapter.read(jsonReader);
                        continue;
                    }
                    case "cart": {
                        cart = cartAdapter.read(jsonReader);
                        continue;
                    }
                    case "cartId": {
                        cartId = cartIdAdapter.read(jsonReader);
                        continue;
                    }
                    case "cartExpirationTime": {
                        cartExpirationTime = cartExpirationTimeAdapter.read(jsonReader);
                        continue;
                    }
                    case "selectedShippingOption": {
                        selectedShippingOption = selectedShippingOptionAdapter.read(jsonReader);
                        continue;
                    }
                    case "shippingOptions": {
                        shippingOptions = shippingOptionsAdapter.read(jsonReader);
                        continue;
                    }
                    case "availablePaymentDataStored": {
                        availablePaymentDataStored = availablePaymentDataStoredAdapter.read(jsonReader);
                        continue;
                    }
                    case "selectedPaymentDataStored": {
                        selectedPaymentDataStored = selectedPaymentDataStoredAdapter.read(jsonReader);
                        continue;
                    }
                    case "cvv": {
                        cvv = cvvAdapter.read(jsonReader);
                        continue;
                    }
                    case "paymentDataFull": {
                        paymentDataFull = paymentDataFullAdapter.read(jsonReader);
                        continue;
                    }
                    case "commitCartResponse": {
                        commitCartResponse = commitCartResponseAdapter.read(jsonReader);
                        continue;
                    }
                    case "pollingInfo": {
                        pollingInfo = pollingInfoAdapter.read(jsonReader);
                        continue;
                    }
                    case "numForcePolling": {
                        numForcePolling = numForcePollingAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown names are skipped together with their whole value, including nested
                    // objects and arrays, so extra JSON properties do not make the read fail.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, which leaves the reader positioned just after this
            // object for any enclosing adapter that continues reading.
            jsonReader.endObject();
            // Values are passed in constructor parameter order. A property that never appeared, or
            // appeared only as null, arrives as its default, which may itself be null.
            return new AutoValue_CheckoutState(legacyEventId, state, debugMode, useBestAvailable, bearerToken, createCartRequest, cart, cartId, cartExpirationTime, selectedShippingOption, shippingOptions, availablePaymentDataStored, selectedPaymentDataStored, cvv, paymentDataFull, commitCartResponse, pollingInfo, numForcePolling);
        }

    }

}
