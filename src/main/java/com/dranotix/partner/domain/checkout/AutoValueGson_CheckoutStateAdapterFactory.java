/*
 * Gives Gson the adapters for CheckoutState and its nested PaymentDataStored and PollingInfo
 * types. Each adapter comes from that type's static typeAdapter(gson).
 */
package com.dranotix.partner.domain.checkout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeAdapterFactory implementation for AutoValue value classes.
 * */
public final class AutoValueGson_CheckoutStateAdapterFactory extends CheckoutStateAdapterFactory {
	@Override 
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		Class<CheckoutState> c1 = CheckoutState.class;
		Class<? super T> rawType = type.getRawType();
		// CheckoutState is tested first, so any subtype of it gets the CheckoutState adapter.
		// Other types get null, which under Gson's factory contract leaves them to later
		// factories.
		return (TypeAdapter<T>) (
				c1.isAssignableFrom(rawType) ? CheckoutState.typeAdapter(gson) : 
				CheckoutState.PaymentDataStored.class.isAssignableFrom(rawType) ? (TypeAdapter<T>) CheckoutState.PaymentDataStored.typeAdapter(gson) : 
				CheckoutState.PollingInfo.class.isAssignableFrom(rawType) ? (TypeAdapter<T>) CheckoutState.PollingInfo.typeAdapter(gson) : 
				null);
	}
}
