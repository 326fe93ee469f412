/*
 * Request body for attaching payment to a cart, with Java fields written under the snake_case keys
 * in the annotations. PaymentDataMapper fills either a new card with address and contact details,
 * or a stored method referenced by billingMethod.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class AddBillingInfoRequest {

  @SerializedName("cart_id")
  public String cartId;

  @SerializedName("payment")
  public Payment payment;

  /**
   * Set only when paying with a stored method; otherwise left null, and Gson omits null fields by
   * default.
   */
  @SerializedName("billing_method")
  public BillingMethod billingMethod;

  public AddBillingInfoRequest() {}

  public static class Payment {

    @SerializedName("address")
    public Address address;

    /**
     * A string, not a number: the mapper formats with "0.00" in US symbols, so 12.5 becomes
     * "12.50".
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("card")
    public Card card;

    @SerializedName("email_address")
    public String emailAddress;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("home_phone")
    public String homePhone;

    @SerializedName("type")
    public String type;

    public Payment() {}
  }

  public static class Address {

    @SerializedName("city")
    public String city;

    @SerializedName("country")
    public Country country;

    @SerializedName("line1")
    public String line1;

    @SerializedName("line2")
    public String line2;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("region")
    public Region region;

    @SerializedName("unit")
    public String unit;

    public Address() {}
  }

  public static class Region {

    @SerializedName("abbrev")
    public String abbrev;

    public Region() {}
  }

  public static class Country {

    /**
     * A primitive int, so it is sent as 0 when the address has no country id.
     */
    @SerializedName("id")
    public int id;

    public Country() {}
  }

  public static class Card {

    @SerializedName("encryption_key")
    public String encryptionKey;

    @SerializedName("number")
    public String number;

    /**
     * Holds the security code encrypted with the certificate value, as base64.
     */
    @SerializedName("cin")
    public String cin;

    /**
     * Boxed so that an unset month or year is null and left out, rather than sent as 0.
     */
    @SerializedName("expire_month")
    public Integer expireMonth;

    @SerializedName("expire_year")
    public Integer expireYear;

    @SerializedName("postal_code")
    public String postalCode;

    public Card() {}
  }

  public static class BillingMethod {

    /**
     * No annotation, so it is written under its field name, "id".
     */
    public String id;
  }
}
