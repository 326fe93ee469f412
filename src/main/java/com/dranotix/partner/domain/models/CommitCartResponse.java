/*
 * Result of committing a cart: order number and token, redemption URL and grand total, plus the
 * inherited polling fields.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class CommitCartResponse extends PollingResponse {
  public CommitCartResponse() {}

  @SerializedName("order_number")
  public String orderNumber;

  @SerializedName("order_token")
  public String orderToken;

  @SerializedName("redemption_url")
  public String redemptionUrl;

  /**
   * A primitive double, so an absent key reads as 0.0.
   */
  @SerializedName("grand_total")
  public double grandTotal;
}
