/*
 * Finds a shipping option by service level in a list of GetShippingOptionsResponse options, with
 * the level codes the code knows kept as constants. The search ignores case and returns the first
 * match, or null when nothing matches.
 */
package com.dranotix.partner.domain.utils;

import com.dranotix.partner.domain.models.GetShippingOptionsResponse;

import java.util.List;

public class ShippingOptionsUtil {
    public static final String E_TICKET_SERVICE_LEVEL = "ETICKET";
    public static final String THREE_DAY_SERVICE_LEVEL = "3DAY";
    public static final String TWO_DAY_PM_SERVICE_LEVEL = "2DAYPM";
    public static final String WILL_CALL_SERVICE_LEVEL = "WILLCALL";

    public static GetShippingOptionsResponse.ShippingOption getETixShipping(List<GetShippingOptionsResponse.ShippingOption> shippingOptions) {
        return getShippingMethod(E_TICKET_SERVICE_LEVEL, shippingOptions);
    }

    /**
     * A null list throws, as does an option with a null serviceLevel once it is reached; a null
     * serviceLevel argument matches nothing, since equalsIgnoreCase returns false for null.
     */
    public static GetShippingOptionsResponse.ShippingOption getShippingMethod(String serviceLevel, List<GetShippingOptionsResponse.ShippingOption> shippingOptions) {
        GetShippingOptionsResponse.ShippingOption found = null;

        for (GetShippingOptionsResponse.ShippingOption so : shippingOptions) {
            if (so.serviceLevel.equalsIgnoreCase(serviceLevel)) {
                found = so;
                break;
            }
        }
        return found;
    }

}
