/*
 * Gson response body whose only field, read from the cart key, is the cart.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class PutShippingOptionsResponse {

    @SerializedName("cart")
    public CreateCartResponse.Cart cart;
}
