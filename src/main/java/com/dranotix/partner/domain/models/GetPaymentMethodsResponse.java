/*
 * Stored payment methods on the account, plus the inherited polling fields.
 * DataToPaymentDataMapper turns each Data into a PaymentDataStored, reading only id, type and
 * card; address, names and phone are not read there.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPaymentMethodsResponse extends PollingResponse {

  public GetPaymentMethodsResponse() {}

  @SerializedName("data")
  public List<Data> data;

  public static class Data {
    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    /**
     * May be null; the mapper then uses default expiry and null card fields.
     */
    @SerializedName("card")
    public Card card;

    @SerializedName("address")
    public Address address;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("home_phone")
    public String homePhone;

    public Data() {}
  }

  /**
   * Unlike the request's Country, this one also carries a "standard" string next to the int id.
   */
  public static class Address {
    @SerializedName("line1")
    public String line1;

    @SerializedName("line2")
    public String line2;

    @SerializedName("city")
    public String city;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("region")
    public Region region;

    @SerializedName("unit")
    public String unit;

    @SerializedName("country")
    public Country country;

    public Address() {}
  }

  public static class Region {

    @SerializedName("abbrev")
    public String abbrev;

    public Region() {}
  }

  public static class Country {

    @SerializedName("id")
    public int id;

    @SerializedName("standard")
    public String standard;

    public Country() {}
  }

  public static class Card {
    @SerializedName("issuer")
    public String issuer;

    @SerializedName("type")
    public String type;

    /**
     * Copied unchanged into the stored payment's last four.
     */
    @SerializedName("number")
    public String number;

    /**
     * Primitive ints, so a card without these keys reads as month 0 and year 0, not the mapper's
     * no-card defaults.
     */
    @SerializedName("expire_month")
    public int expireMonth;

    @SerializedName("expire_year")
    public int expireYear;

    public Card() {}
  }
}
