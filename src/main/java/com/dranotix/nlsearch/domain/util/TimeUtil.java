/*
 * Supplies the length of one day in milliseconds, 86,400,000, as a long.
 */
package com.dranotix.nlsearch.domain.util;

public class TimeUtil {

    public static long oneDayInMs() {
        return 1000 * 60 * 60 * 24;
    }
}
