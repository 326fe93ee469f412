/*
 * Holds a value made of the strings id, lastFour, issuer and type and the ints expireMonth and
 * expireYear, and converts it to and from JSON with Gson. The constructor forwards its six values
 * to the superclass. The nested GsonTypeAdapter follows the same pattern as the CheckoutState
 * adapter: per-field adapters resolved once, a fixed-order write, and a read that starts from
 * settable defaults.
 */
package com.dranotix.partner.domain.checkout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("ALL")
final class AutoValue_CheckoutState_PaymentDataStored extends $AutoValue_CheckoutState_PaymentDataStored {

    /**
     * The two expiry values are primitive ints, so unlike the four strings they can never be null.
     */
    AutoValue_CheckoutState_PaymentDataStored(
        String id,
        String lastFour,
        String issuer,
        String type,
        int expireMonth,
        int expireYear) {
        super(id, lastFour, issuer, type, expireMonth, expireYear);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<CheckoutState.PaymentDataStored> {

        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> lastFourAdapter;
        private final TypeAdapter<String> issuerAdapter;
        private final TypeAdapter<String> typeAdapter;
        /**
         * The int expiry fields go through the Integer adapter: values are boxed on write and
         * unboxed on read.
         */
        private final TypeAdapter<Integer> expireMonthAdapter;
        private final TypeAdapter<Integer> expireYearAdapter;
        private String defaultId = null;
        private String defaultLastFour = null;
        private String defaultIssuer = null;
        private String defaultType = null;
        /**
         * The expiry defaults are 0 rather than null because the fields are primitive. A record
         * read without expireMonth therefore gets month 0, unless setDefaultExpireMonth was called
         * first.
         */
        private int defaultExpireMonth = 0;
        private int defaultExpireYear = 0;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.lastFourAdapter = gson.getAdapter(String.class);
            this.issuerAdapter = gson.getAdapter(String.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.expireMonthAdapter = gson.getAdapter(Integer.class);
            this.expireYearAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultLastFour(String defaultLastFour) {
            this.defaultLastFour = defaultLastFour;
            return this;
        }

        public GsonTypeAdapter setDefaultIssuer(String defaultIssuer) {
            this.defaultIssuer = defaultIssuer;
            return this;
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultExpireMonth(int defaultExpireMonth) {
            this.defaultExpireMonth = defaultExpireMonth;
            return this;
        }

        public GsonTypeAdapter setDefaultExpireYear(int defaultExpireYear) {
            this.defaultExpireYear = defaultExpireYear;
            return this;
        }

        /**
         * Always writes all six names. The expiry values are boxed ints, so they always appear as
         * numbers. A null string field instead follows the writer's serializeNulls setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, CheckoutState.PaymentDataStored object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("lastFour");
            lastFourAdapter.write(jsonWriter, object.lastFour());
            jsonWriter.name("issuer");
            issuerAdapter.write(jsonWriter, object.issuer());
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("expireMonth");
            expireMonthAdapter.write(jsonWriter, object.expireMonth());
            jsonWriter.name("expireYear");
            expireYearAdapter.write(jsonWriter, object.expireYear());
            jsonWriter.endObject();
        }

        @Override
        public CheckoutState.PaymentDataStored read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = defaultId;
            String lastFour = defaultLastFour;
            String issuer = defaultIssuer;
            String type = defaultType;
            int expireMonth = defaultExpireMonth;
            int expireYear = defaultExpireYear;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping explicit nulls also protects the int locals, because unboxing a null
                // Integer would throw NullPointerException. So {"expireYear": null} keeps the
                // default instead of failing.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        continue;
                    }
                    case "lastFour": {
                        lastFour = lastFourAdapter.read(jsonReader);
                        continue;
                    }
                    case "issuer": {
                        issuer = issuerAdapter.read(jsonReader);
                        continue;
                    }
                    case "type": {
                        type = typeAdapter.read(jsonReader);
                        continue;
                    }
                    // A value that cannot be read as an int makes the Integer adapter throw and
                    // aborts the read. This covers both a word and a fraction such as 12.5.
                    case "expireMonth": {
                        expireMonth = expireMonthAdapter.read(jsonReader);
                        continue;
                    }
                    case "expireYear": {
                        expireYear = expireYearAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown names are skipped with their whole value, so extra JSON properties
                    // are ignored.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The arguments follow constructor order. The ints hold either the parsed number or
            // the configured default, never null.
            return new AutoValue_CheckoutState_PaymentDataStored(id, lastFour, issuer, type, expireMonth, expireYear);
        }

    }

}
