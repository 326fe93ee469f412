/*
 * Turns payment-method entries from the server response into CheckoutState.PaymentDataStored
 * values. The list method maps each entry through the single-entry method in order, and the
 * single-entry method reads only id, type and the card fields.
 */
package com.dranotix.partner.domain.mapper;

import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;

import java.util.ArrayList;
import java.util.List;

public class DataToPaymentDataMapper {

  public static List<CheckoutState.PaymentDataStored> toPaymentDataList(
      List<GetPaymentMethodsResponse.Data> dataList) {
    List<CheckoutState.PaymentDataStored> result = new ArrayList<>();

    // A null list throws NullPointerException here, while an empty list gives an empty result.
    for (GetPaymentMethodsResponse.Data data : dataList) {
      // A null entry maps to null, so the result can hold null elements.
      result.add(toPaymentData(data));
    }

    return result;
  }

  public static CheckoutState.PaymentDataStored toPaymentData(GetPaymentMethodsResponse.Data data) {
    if (data == null) return null;

    // Without a card, the result keeps month 1, year 2000, and null last four and issuer.
    int expireMonth = 1;
    int expireYear = 2000;
    String lastFour = null;
    String issuer = null;

    if (data.card != null) {
      expireMonth = data.card.expireMonth;
      expireYear = data.card.expireYear;
      // The card number is copied as received into lastFour; it is not trimmed here.
      lastFour = data.card.number;
      issuer = data.card.issuer;
    }

    return CheckoutState.PaymentDataStored.builder()
        .id(data.id)
        .lastFour(lastFour)
        .issuer(issuer)
        .type(data.type)
        .expireMonth(expireMonth)
        .expireYear(expireYear)
        .build();
  }
}
