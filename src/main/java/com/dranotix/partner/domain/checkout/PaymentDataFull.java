/*
 * Immutable checkout payment data built with AutoValue: a card, plus an optional payment type,
 * billing address, email, first and last name and home phone. PaymentDataFull, Card and Address
 * are each created through their nested Builder. The AutoValue implementation of each builder
 * throws from build() when a property not marked @Nullable was never set. CountryCode pairs each
 * supported country with a fixed numeric code.
 */
package com.dranotix.partner.domain.checkout;

import com.google.auto.value.AutoValue;
import com.dranotix.nlsearch.domain.util.Nullable;

/**
 * Represents the various payment types required to checkout a cart
 * */

@AutoValue
public abstract class PaymentDataFull {

    /**
     * The only required top-level property, so a builder that skips card(...) fails at build().
     * Nullable properties left unset read back as null.
     */
    public abstract Card card();

    public abstract @Nullable PaymentType type();

    public abstract @Nullable Address address();

    public abstract @Nullable String emailAddress();

    public abstract @Nullable
    String firstName();

    public abstract @Nullable
    String lastName();


    public abstract @Nullable
    String homePhone();


    public static Builder builder(){
        return new AutoValue_PaymentDataFull.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder card(Card card);
        public abstract Builder type(PaymentType type);
        public abstract Builder address(Address address);
        public abstract PaymentDataFull build();
        public abstract Builder emailAddress(String value);
        public abstract Builder firstName(String value);
        public abstract Builder lastName(String value);
        public abstract  Builder homePhone(String value);
    }

    @AutoValue
    public abstract static class Card {
        public abstract String number();

        public abstract String cvv();

        /**
         * Expiry is kept as two ints exactly as given; nothing here checks that the month lies
         * between 1 and 12.
         */
        public abstract int expireYear();

        public abstract int expireMonth();

        /**
         * Card keeps its own postal code, separate from Address.postalCode(), and unlike that one
         * it is required.
         */
        public abstract String postalCode();

        public static Builder builder(){
            return new AutoValue_PaymentDataFull_Card.Builder();
        }

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder number(String number);

            public abstract Builder cvv(String cvv);

            public abstract Builder expireYear(int year);

            public abstract Builder expireMonth(int month);

            public abstract Builder postalCode(String code);
            public abstract Card build();
        }
    }

    @AutoValue
    public abstract static class Address {
        public abstract @Nullable String city();

        /**
         * line1 is the only required Address property, so Address.builder().line1("x").build()
         * succeeds with every other field null.
         */
        public abstract String line1();

        public abstract @Nullable String regionAbrev();

        public abstract @Nullable String postalCode();

        public abstract @Nullable
        CountryCode countryId();

        public abstract @Nullable String line2();
        public abstract @Nullable String unit();

        public static Builder builder(){
            return new AutoValue_PaymentDataFull_Address.Builder();
        }

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder city(String city);

            public abstract Builder line1(String line1);

            public abstract Builder regionAbrev(String regionAbrev);

            public abstract Builder postalCode(String postalCode);

            public abstract Builder countryId(CountryCode countryId);

            public abstract Builder line2(String line2);

            public abstract Builder unit(String unit);

            public abstract Address build();
        }

    }

    /**
     * CC is the sole payment type, so type() is either CC or null.
     */
    public enum PaymentType {CC}

    public enum CountryCode{

        /**
         * Each constant stores its number for getCode(); for example, CANADA.getCode() returns
         * 124.
         */
        UNITED_STATES(840),
        CANADA(124),
        AUSTRALIA(36),
        MEXICO(484),
        NEX_ZELAND(554);

        private final  int code;

        CountryCode(int value) {
            this.code = value;
        }

        public int getCode() {
            return code;
        }
    }

}
