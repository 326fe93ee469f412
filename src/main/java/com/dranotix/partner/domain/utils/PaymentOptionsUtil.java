/*
 * Picks, counts and filters stored payment entries and payment-method cards by card expiry,
 * measured against the current date from Calendar.getInstance(). Every expiry test goes through
 * isExpired(Calendar, month, year); the list helpers create one Calendar per call and reuse it
 * across their loop, while isExpired(Card) makes its own. Separately, two predicates recognise one
 * fixed last-four and issuer pair, and getFirstValidPaymentData skips entries matching it without
 * looking at expiry. Methods that null-check their list return null, false, 0 or an empty list for
 * a null input; getPartnerApiTestPaymentData and getFirstValidPayment iterate without that check
 * and throw.
 */
package com.dranotix.partner.domain.utils;

import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaymentOptionsUtil {

    /**
     * Returns the first entry whose expiry is not before the date of the call, or null if none
     * qualifies. A null list throws.
     */
    public static CheckoutState.PaymentDataStored getPartnerApiTestPaymentData(List<CheckoutState.PaymentDataStored> paymentDataList) {
        CheckoutState.PaymentDataStored paymentFound = null;
        Calendar cal = Calendar.getInstance();
        for (CheckoutState.PaymentDataStored data : paymentDataList) {
            if (!isExpired(cal, data.expireMonth(), data.expireYear())) {
                paymentFound = data;
                break;
            }
        }
        return paymentFound;
    }

    /**
     * Returns the first entry that isPartnerApiTestPaymentData rejects, ignoring expiry, so an
     * expired entry can be chosen; a null or empty list gives null.
     */
    public static CheckoutState.PaymentDataStored getFirstValidPaymentData(List<CheckoutState.PaymentDataStored> paymentDataList) {
        CheckoutState.PaymentDataStored paymentFound = null;
        if (paymentDataList != null) {
            for (CheckoutState.PaymentDataStored data : paymentDataList) {
                if (!isPartnerApiTestPaymentData(data)) {
                    paymentFound = data;
                    break;
                }
            }
        }
        return paymentFound;
    }

    /**
     * Returns the first entry whose card passes isExpired(Card), which builds a new Calendar on
     * each iteration; a null list throws here, which is why hasValidPayment checks for null first.
     */
    public static GetPaymentMethodsResponse.Data getFirstValidPayment(List<GetPaymentMethodsResponse.Data> paymentDataList) {
        GetPaymentMethodsResponse.Data paymentFound = null;
        for (GetPaymentMethodsResponse.Data data : paymentDataList) {
            if (!isExpired(data.card)) {
                paymentFound = data;
                break;
            }
        }
        return paymentFound;
    }

    /**
     * lastFour is compared first, so issuer is read only when it matches; a null lastFour throws.
     */
    public static boolean isPartnerApiTestPaymentData(CheckoutState.PaymentDataStored d) {
        return d.lastFour().equals("1006") && d.issuer().equals("DISC");
    }

    public static boolean isPartnerApiTestCard(GetPaymentMethodsResponse.Card card) {
        return card.number.equals("1006") && card.type.equals("DISC");
    }

    /**
     * Takes the current date at the moment of the call, so two calls around a month boundary can
     * disagree.
     */
    public static boolean isExpired(GetPaymentMethodsResponse.Card c) {
        Calendar cal = Calendar.getInstance();
        return isExpired(cal, c.expireMonth, c.expireYear);
    }

    /**
     * month counts from 1, as on the card; Calendar.MONTH counts from 0, hence the + 1. With the
     * calendar in March (cMon 3) and year equal to the current year, month 2 is expired and month 3
     * is not. Any earlier year is expired; any later year never is.
     */
    public static boolean isExpired(Calendar cal, int month, int year) {
        int cMon = cal.get(Calendar.MONTH) + 1;
        int cYear = cal.get(Calendar.YEAR);

        if (year < cYear) {
            return true;
        }

        return year == cYear && month < cMon;
    }

    public static boolean hasValidPayment(List<GetPaymentMethodsResponse.Data> paymentData) {
        return paymentData != null && getFirstValidPayment(paymentData) != null;
    }

    /**
     * One Calendar serves the whole loop, so every entry is judged against the same instant; the
     * loop stops at the first unexpired entry.
     */
    public static boolean hasValidPaymentData(List<CheckoutState.PaymentDataStored> paymentDataStored) {
        boolean hasvalid = false;

        Calendar cal = Calendar.getInstance();

        if (paymentDataStored != null) {
            for (CheckoutState.PaymentDataStored data : paymentDataStored) {
                if (!isExpired(cal, data.expireMonth(), data.expireYear())) {
                    hasvalid = true;
                    break;
                }
            }
        }
        return hasvalid;
    }

    /**
     * In March of year Y, entries expiring 2/Y, 3/Y and 1/(Y+1) count as 0, 1 and 1, giving 2.
     */
    public static int numValidPaymentData(List<CheckoutState.PaymentDataStored> paymentDataStored) {
        int numvalid = 0;
        Calendar cal = Calendar.getInstance();

        if (paymentDataStored != null) {
            for (CheckoutState.PaymentDataStored data : paymentDataStored) {
                if (!isExpired(cal, data.expireMonth(), data.expireYear()))
                    numvalid++;
            }
        }
        return numvalid;
    }

    /**
     * Builds a new list, never null, that keeps the input order of the unexpired entries; the
     * input list is only read.
     */
    public static List<CheckoutState.PaymentDataStored> filterOutInvalid(List<CheckoutState.PaymentDataStored> paymentDataStored) {
        List<CheckoutState.PaymentDataStored> out = new ArrayList<>();
        if (paymentDataStored != null) {
            Calendar cal = Calendar.getInstance();
            for (CheckoutState.PaymentDataStored data : paymentDataStored) {
                if (!isExpired(cal, data.expireMonth(), data.expireYear()))
                    out.add(data);
            }
        }
        return out;
    }
}
