/*
 * Response to adding billing info, holding the updated cart in CreateCartResponse's cart shape.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class AddBillingInfoResponse {

  @SerializedName("cart")
  public CreateCartResponse.Cart cart;

  public AddBillingInfoResponse() {}
}
