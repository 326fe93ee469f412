/*
 * Converts strings shaped like yyyy-MM-dd'T'HH:mm:ss'Z' into Dates, readable labels or shifted
 * strings of the same shape. The Z is a literal, so times are read and written in the zone passed
 * to the constructor. Failures are swallowed: parse returns null, format returns an empty string,
 * and addHours returns null after printing the stack trace.
 */
package com.dranotix.nlsearch.domain.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, h a");
    private SimpleDateFormat dateFormatWithMinutes = new SimpleDateFormat("EEE, MMM d, h:mm a");
    private SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /**
     * All three formats share one zone, so a string parsed by one formats back to the same
     * wall-clock time in another.
     */
    public DateFormatter(final TimeZone timeZone) {

        iso8601Format.setTimeZone(timeZone);
        dateFormatWithMinutes.setTimeZone(timeZone);
        dateFormat.setTimeZone(timeZone);
    }

    public Date parse (final String dateTime) {
        Date date = null;

        try {
            date = iso8601Format.parse(dateTime);
        } catch (Exception e) {
        }

        return date;
    }
    public String format(final String dateTime) {
        String s = "";

        try {
            Date date = iso8601Format.parse(dateTime);

            // Minutes are checked in the same zone the label is printed in, so the choice matches
            // what is shown.
            Calendar cal = Calendar.getInstance(iso8601Format.getTimeZone());
            cal.setTime(date);
            // Minutes appear only when nonzero: 19:30 prints as "7:30 PM" and 19:00 as "7 PM",
            // after the weekday and the month-day.
            if(cal.get(Calendar.MINUTE) != 0){
                s = dateFormatWithMinutes.format(date);
            } else {
                s = dateFormat.format(date);
            }

        } catch (Exception e) {
        }

        return s;
    }

    public String addHours(final String isoTime, final int hours) {

        String s = null;

        try {
            Date date = iso8601Format.parse(isoTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar arithmetic rolls over day and month boundaries, so 23:00 plus 2 hours gives
            // 01:00 on the next day. A negative count moves the time backward.
            cal.add(Calendar.HOUR_OF_DAY, hours);

            date = cal.getTime();
            s = iso8601Format.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }
}
