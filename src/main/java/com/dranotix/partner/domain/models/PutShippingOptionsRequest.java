/*
 * Gson request body carrying one shipping option id under the shipping_id key.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class PutShippingOptionsRequest {
    @SerializedName("shipping_id")
    public String shippingId;

}
