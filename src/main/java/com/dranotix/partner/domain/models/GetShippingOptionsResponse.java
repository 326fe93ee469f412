/*
 * Shipping choices for a cart: each option has id, carrier, service level, a description with eta
 * and long and short text, and totals. Also carries the inherited polling fields.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetShippingOptionsResponse extends PollingResponse {

  public GetShippingOptionsResponse() {}

  @SerializedName("shipping_options")
  public List<ShippingOption> shippingOptions;

  public static class ShippingOption {
    @SerializedName("id")
    public String id;

    @SerializedName("carrier")
    public String carrier;

    @SerializedName("service_level")
    public String serviceLevel;

    @SerializedName("description")
    public Description description;

    @SerializedName("totals")
    public Totals totals;

    public ShippingOption() {}
  }

  /**
   * Amounts here are doubles, while the cart totals in CreateCartResponse are floats; absent keys
   * read as 0.0.
   */
  public static class Totals {
    @SerializedName("currency_code")
    public String currencyCode;

    @SerializedName("fee")
    public double fee;

    @SerializedName("grand")
    public double grand;

    @SerializedName("merchandise")
    public double merchandise;

    @SerializedName("tax")
    public double tax;

    @SerializedName("unpaid")
    public double unpaid;

    public Totals() {}
  }

  public static class Description {
    @SerializedName("eta")
    public String eta;

    /**
     * The keys "long" and "short" are Java keywords, so the fields take other names and the
     * annotations bind them.
     */
    @SerializedName("long")
    public String longDescription;

    @SerializedName("short")
    public String shortDescription;

    public Description() {}
  }
}
