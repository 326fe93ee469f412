/*
 * Returns the TypeAdapterFactory that auto-value-gson generates, which supplies Gson adapters for
 * AutoValue types such as CheckoutState.
 */
package com.dranotix.partner.domain.checkout;

import com.google.gson.TypeAdapterFactory;
import com.ryanharter.auto.value.gson.GsonTypeAdapterFactory;

@GsonTypeAdapterFactory
public abstract class CheckoutStateAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_CheckoutStateAdapterFactory();
    }

}
