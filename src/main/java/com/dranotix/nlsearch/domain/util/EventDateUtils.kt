/*
 * Turns event start data into display strings and answers calendar questions about when an event
 * falls relative to now. Two inputs are read: the separate local date and local time fields,
 * joined into "yyyy-MM-ddTHH:mm:ssZ" text and parsed in the default time zone for display, and the
 * dateTime field, parsed as a UTC instant by getEventStartTime for comparisons with now. The
 * comparison helpers share the two Calendar fields, so each one loads both calendars before
 * reading them, and friendlyDateSuggestions combines their answers into ordered labels. The format
 * objects live in the companion and are shared by every instance. Most parse failures are caught,
 * some of them logged, and end as "" or null.
 */
package com.dranotix.nlsearch.domain.util

import com.dranotix.nlsearch.domain.discovery.EventSearchResult
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.logging.Logger

/**
 * A null logger is accepted; nothing is logged then.
 */
class EventDateUtils(private val logger: Logger?) {

    /**
     * Read only by getAbbreviatedDateString, to take the start date's year; being a field, it
     * keeps whatever date was last set.
     */
    private val isoCalendar = GregorianCalendar()
    /**
     * cal1 and cal2 are shared by all the comparison methods; each one sets both calendars (and,
     * for weeks, their first day) before reading them, so a result never depends on an earlier call.
     */
    private val cal1: Calendar = Calendar.getInstance()
    private val cal2: Calendar = Calendar.getInstance()
    /**
     * Read from cal1 at construction, before isThisWeekend can switch the shared calendars to
     * Monday, so isNextWeek can put the locale's first day back.
     */
    private val localeFirstDayOfWeek = cal1.firstDayOfWeek

    /**
     * Declaration order is the order friendlyDateSuggestions sorts into, and toString gives the
     * lowercase phrase, so THIS_WEEKEND prints "this weekend".
     */
    enum class FriendlyDates(private val text: String) {
        TONIGHT("tonight"),
        TOMORROW("tomorrow"),
        THIS_WEEKEND("this weekend"),
        NEXT_WEEK("next week"),
        NEXT_MONTH("next month");

        override fun toString(): String {
            return text
        }
    }


    /**
     * Joins the start's local date and local time and parses them with iso8601Format in the
     * default zone, then formats with the caller's pattern, so "20:00:00" shown with "h:mm a"
     * stays "8:00 PM". A missing start gives "" without logging; a parse failure is logged and
     * also leaves "".
     */
    fun getFormattedEventStartDateTime(event: EventSearchResult.Event, simpleDateFormat: SimpleDateFormat):String {
        var formattedDateTime = ""
        if (hasStartDate(event)) {
            try {
                //Format: 2018-02-10T20:00:00Z
                val startDateTime = iso8601Format
                    .parse(event.dates.startDateInfo.localDate + "T" + event.dates.startDateInfo.localTime + "Z")
                formattedDateTime = simpleDateFormat.format(startDateTime)
            } catch (ex: Exception) {
                logger?.warning("Exception parsing Event date: " + ex.message)
            }

        }
        return formattedDateTime
    }

    /**
     * One pass collects labels. TONIGHT and TOMORROW are exclusive for a single event, the other
     * labels are checked independently, and every check uses the same now. Sorting by declaration
     * order and then copying into a LinkedHashSet removes duplicates while keeping that order, so
     * events tonight, next week and tonight again give [TONIGHT, NEXT_WEEK]. A null or empty list
     * gives an empty set.
     */
    fun friendlyDateSuggestions(events: List<EventSearchResult.Event>?): HashSet<FriendlyDates> {
        val now = Date()
        val dates = ArrayList<FriendlyDates>()
        if (events != null) {
            for (event in events) {
                if (isEventTonight(event, now)) {
                    dates.add(FriendlyDates.TONIGHT)
                } else if (isEventTomorrow(event, now)) {
                    dates.add(FriendlyDates.TOMORROW)
                }
                if (isEventThisWeekend(event, now)) {
                    dates.add(FriendlyDates.THIS_WEEKEND)
                }
                if (isEventNextWeek(event, now)) {
                    dates.add(FriendlyDates.NEXT_WEEK)
                }
                if (isEventNextMonth(event, now)) {
                    dates.add(FriendlyDates.NEXT_MONTH)
                }
            }
        }
        Collections.sort(dates)
        return LinkedHashSet(dates)
    }

    /**
     * "Tonight" means the same calendar day as now in the default time zone, at any hour,
     * including a start earlier today that has already passed.
     */
    fun isEventTonight(event: EventSearchResult.Event, now: Date): Boolean {
        val eventDate = getEventStartTime(event)

        if (eventDate != null) {
            return isSameDay(now, eventDate)
        }
        return false
    }

    /**
     * A null event, dates, start info or dateTime gives null, and so does text utcIso8601Format
     * cannot parse, whose message is logged. The result is an instant, so the later calendar
     * checks see it in the default time zone.
     */
    fun getEventStartTime(event: EventSearchResult.Event?): Date? {
        var eventTime: Date? = null
        if (event != null && event.dates != null && event.dates.startDateInfo != null
                && event.dates.startDateInfo.dateTime != null) {
            try {
                eventTime = utcIso8601Format.parse(event.dates.startDateInfo.dateTime)
            } catch (e: Exception) {
                logger?.warning(e.message)
            }

        }
        return eventTime
    }
    
    /**
     * Same parsing as the event overload, for a bare dateTime string; null input returns null
     * without logging.
     */
    fun getEventStartTime(dateTime: String?): Date? {
        var eventTime: Date? = null
        if (dateTime != null) {
            try {
                eventTime = utcIso8601Format.parse(dateTime)
            } catch (e: Exception) {
                logger?.warning(e.message)
            }

        }
        return eventTime
    }

    fun isEventTomorrow(event: EventSearchResult.Event, now: Date): Boolean {
        val eventDate = getEventStartTime(event)
        if (eventDate != null) {
            return isTomorrow(now, eventDate)
        }
        return false
    }

    fun isEventThisWeekend(event: EventSearchResult.Event, now: Date): Boolean {
        val eventDate = getEventStartTime(event)
        if (eventDate != null) {
            return isThisWeekend(now, eventDate)
        }
        return false
    }

    fun isEventNextWeek(event: EventSearchResult.Event, now: Date): Boolean {
        val eventDate = getEventStartTime(event)
        if (eventDate != null) {
            return isNextWeek(now, eventDate)
        }
        return false
    }

    private fun isEventNextMonth(event: EventSearchResult.Event, now: Date): Boolean {
        val eventDate = getEventStartTime(event)
        if (eventDate != null) {
            return isNextMonth(now, eventDate)
        }
        return false
    }

    /**
     * Calendar.MONTH counts from 0, so within one year the event's month index must be exactly one
     * more than now's, e.g. now in March (2) and the event in April (3). The second clause covers
     * now in December and the event in January of the following year. A date two months ahead, or
     * in the same month, gives false.
     */
    fun isNextMonth(now: Date, date2: Date): Boolean {
        cal1.time = now
        cal2.time = date2
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2
                .get(Calendar.MONTH) - 1
                || (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) - 1
                && cal1.get(Calendar.MONTH) == Calendar.DECEMBER && cal2.get(Calendar.MONTH) == Calendar.JANUARY)
    }

    /**
     * Does the 2nd date fall in the calendar week right after the one containing the first.
     *
     * @param now
     * @param date2
     * @return true if the second date is in the week following the first
     */
    fun isNextWeek(now: Date, date2: Date): Boolean {
        // The first day is reset on every call because isThisWeekend leaves both shared calendars
        // set to Monday.
        cal1.firstDayOfWeek = localeFirstDayOfWeek
        cal2.firstDayOfWeek = localeFirstDayOfWeek
        cal1.time = now
        // Adding a week moves now into the following week, so a Wednesday now is compared with the
        // week containing the next Wednesday.
        cal1.add(Calendar.WEEK_OF_YEAR, 1)
        cal2.time = date2
        // Weeks follow the default locale's first day of week; the week after now's is compared
        // with its week-based year, so year ends with week 52 or 53 both count.
        return cal1.weekYear == cal2.weekYear && cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                .get(Calendar.WEEK_OF_YEAR)
    }

    fun isThisWeekend(now: Date, date2: Date): Boolean {
        cal1.firstDayOfWeek = Calendar.MONDAY
        cal2.firstDayOfWeek = Calendar.MONDAY
        cal1.time = now
        cal2.time = date2
        val dayOfWeek = cal2.get(Calendar.DAY_OF_WEEK)
        // The event must be in the same Monday-to-Sunday week and year as now, whatever day the
        // locale's weeks start on, and fall on Friday, Saturday or Sunday; a weekend day already
        // past still matches.
        return cal1.weekYear == cal2.weekYear && cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                .get(Calendar.WEEK_OF_YEAR)
                && isWeekend(dayOfWeek)
    }

    /**
     * Takes a Calendar day constant, as read from DAY_OF_WEEK.
     */
    fun isWeekend(dayOfWeek: Int): Boolean {
        return dayOfWeek == Calendar.FRIDAY
                || dayOfWeek == Calendar.SATURDAY
                || dayOfWeek == Calendar.SUNDAY
    }

    /**
     * Both dates are seen in the default time zone, so calendar days are compared rather than
     * 24-hour spans: 23:00 tonight and 00:30 the next day count as tomorrow.
     */
    fun isTomorrow(date1: Date, date2: Date): Boolean {
        cal1.time = date1
        cal1.add(Calendar.DAY_OF_YEAR, 1)
        cal2.time = date2
        // The day after date1 is compared, so Dec 31 followed by Jan 1 gives true.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal2.get(Calendar.DAY_OF_YEAR) == cal1.get(Calendar.DAY_OF_YEAR))
    }

    /**
     * Matches on year and day of year rather than exact time, so any two moments of one calendar
     * day give true.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        cal1.time = date1
        cal2.time = date2
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) && (cal1.get(Calendar.DAY_OF_YEAR) == cal2
                .get(Calendar.DAY_OF_YEAR))
    }

    /**
     * Joins the two local readers with a space, e.g. "March 3rd". Each part becomes "" on its own
     * failure, so a start that cannot be read yields a lone space.
     */
    fun getReadableMonthAndDay(event: EventSearchResult.Event): String {
        return getLocalReadableMonth(event) + " " + getLocalReadableDayOfMonth(event)
    }

    /**
     * Only the local date is read. Its day of month indexes DATE_SUFFIXES, so the 22nd gives
     * "22nd" and the 11th gives "11th".
     */
    fun getLocalReadableDayOfMonth(event: EventSearchResult.Event): String {
        var readableDate = ""
        if (hasStartDate(event)) {
            try {
                val cal = Calendar.getInstance()
                cal.time = localDateFormat.parse(event.dates.startDateInfo.localDate)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                readableDate = day.toString() + DATE_SUFFIXES[day]
            } catch (ex: Exception) {
                logger?.warning("Exception parsing Event date: " + ex.message)
            }

        }
        return readableDate
    }

    fun isMultiDayEvent(event: EventSearchResult.Event): Boolean {
        // A missing dates object or start local date counts as multi-day, and so does any difference
        // between start and end local dates; an event without an end local date lasts one day.
        return (event.dates == null || event.dates.startDateInfo.localDate == null || event.dates.endDateInfo != null
                && event.dates.endDateInfo.localDate != null
                && event.dates.startDateInfo.localDate != event.dates.endDateInfo.localDate)
    }

    fun getEndDateAppender(start: Date, end: Date): String {
        // A start of Mar 3 with an end of Mar 5 of the same year gives "–5". An end of Apr 2, or
        // of Mar 5 a year later, gives "–April 2" or "–March 5".
        if (start.year == end.year && start.month == end.month) {
            return "–" + end.date.toString()
        } else {
            return "–" + monthAndDateFormat.format(end)

        }
    }

    /**
     * Checks run in order: null event, missing start (logged at info with the id), dateTBA,
     * dateTBD, then either the date-only branch or the timed branch. The timed branch shows a year
     * only when the start is not in the current year. It gives the weekday, then "Mar 3, 8:00 PM"
     * this year, and the weekday, then "Mar 3, <year>, 8:00 PM" otherwise.
     */
    fun getAbbreviatedDateString(event: EventSearchResult.Event?): String {
        var eventDate = ""
        if (event == null) {
            eventDate = ""
        } else if (hasStartDate(event)) {
            if (event.dates.startDateInfo.dateTBA) {
                eventDate = "TBA"
            } else if (event.dates.startDateInfo.dateTBD) {
                eventDate = "TBD"
            } else {
                try {
                    //Format: 2018-02-10T20:00:00Z
                    var dateFormat: SimpleDateFormat
                    if (event.dates.startDateInfo.noSpecificTime) {
                        // Midnight is appended because no time is known. An event without an end
                        // date ends on its start date; an unparseable end date also yields "".
                        val startDate = iso8601Format
                            .parse(event.dates.startDateInfo.localDate + "T00:00:00Z")
                        val endDate = iso8601Format
                            .parse((event.dates.endDateInfo?.localDate ?: event.dates.startDateInfo.localDate) + "T00:00:00Z")
                        // Loaded only to read the start's year for the current-year test below.
                        isoCalendar.time = startDate
                        dateFormat = abbreviatedDayOfWeekMonthDateTimeFormatWithOutTime
                        if (isMultiDayEvent(event)) {
                            val today =  Calendar.getInstance()
                            // For another year, the start's four-digit year follows after a space,
                            // so a Mar 3 to Mar 5 run reads as the weekday, "Mar 3–5", then the
                            // year.
                            if (today.get(Calendar.YEAR) == isoCalendar.get(Calendar.YEAR)) {
                                eventDate = dateFormat.format(startDate) + getEndDateAppender(startDate, endDate)
                            } else {
                                eventDate = (dateFormat.format(startDate)
                                        + getEndDateAppender(startDate, endDate) + " "
                                        + yearDateFormat.format(startDate))
                            }
                        } else {
                            // timeTBA is consulted only here, for single-day events without a
                            // specific time.
                            if (event.dates.startDateInfo.timeTBA) {
                                eventDate = dateFormat.format(startDate) + " time TBA"
                            } else {
                                eventDate = dateFormat.format(startDate)
                            }
                        }
                    } else {
                        val startDateTime = iso8601Format
                            .parse(event.dates.startDateInfo.localDate + "T" + event.dates.startDateInfo.localTime + "Z")
                        isoCalendar.time = startDateTime
                        val today =  Calendar.getInstance()
                        if (today.get(Calendar.YEAR) == isoCalendar.get(Calendar.YEAR)) {
                            dateFormat = abbreviatedDayOfWeekMonthDateTimeFormat
                        } else {
                            dateFormat = abbreviatedDayOfWeekMonthDateYearTimeFormat
                        }
                        eventDate = dateFormat.format(startDateTime)
                    }
                } catch (ex: Exception) {
                    logger?.warning("Exception parsing Event date: " + ex.message)
                    eventDate = ""
                }

            }
        } else {
            logger?.info("Event does not have start date: " + event.id)
            eventDate = ""
        }
        return eventDate
    }

    /**
     * Always formats without a year. Any failure gives "" without logging.
     */
    fun getEventDayAndDate(event: EventSearchResult.Event): String {
        var dayAndDate = ""
        if (hasStartDate(event)) {
            try {
                //Format: 2018-02-10T20:00:00Z
                val startDateTime = iso8601Format
                    .parse(event.dates.startDateInfo.localDate + "T" + event.dates.startDateInfo.localTime + "Z")
                dayAndDate = abbreviatedDayOfWeekMonthDateFormat.format(startDateTime)
            } catch (ex: Exception) {
                dayAndDate = ""
            }

        }
        return dayAndDate
    }

    /**
     * Builds the date part with a year only outside the current year, then adds " at " and the
     * 12-hour time, e.g. the weekday, then "Mar 3 at 8:00 PM".
     */
    fun getEventDayAndDateAtTime(event: EventSearchResult.Event?): String {
        var dayAndDateAtTime = ""

        if (event != null && hasStartDate(event)) {
            try {
                val startDateTime = iso8601Format.
                    parse(event.dates.startDateInfo.localDate + "T" + event.dates.startDateInfo.localTime + "Z")
                val cal = GregorianCalendar()
                cal.time = startDateTime
                val today =  Calendar.getInstance()
                var  dateFormat: SimpleDateFormat
                if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
                    dateFormat = abbreviatedDayOfWeekMonthDateFormat
                } else {
                    dateFormat = abbreviatedDayOfWeekMonthDateYearFormat
                }
                dayAndDateAtTime = dateFormat.format(startDateTime) + " at " + timeWithAmPm.format(startDateTime)
            } catch (ex: Exception) {
                dayAndDateAtTime = ""
            }

        }
            
        return dayAndDateAtTime
    }

    /**
     * Only the time of day is shown, e.g. "20:00:00" gives "8:00 PM". Failures give "" without
     * logging.
     */
    fun getEventTime(event: EventSearchResult.Event): String {
        var eventTime = ""
        if (hasStartDate(event)) {
            try {
                //Format: 2018-02-10T20:00:00Z
                val startDateTime = iso8601Format
                    .parse(event.dates.startDateInfo.localDate + "T" + event.dates.startDateInfo.localTime + "Z")
                eventTime = timeWithAmPm.format(startDateTime)
            } catch (ex: Exception) {
                eventTime = ""
            }

        }
        return eventTime
    }

    /**
     * Gives the full month name in the default locale, e.g. a local date in March gives "March".
     */
    fun getLocalReadableMonth(event: EventSearchResult.Event): String {
        var readableMonth = ""
        if (hasStartDate(event)) {
            try {
                readableMonth = monthNameFormat.format(
                    localDateFormat.parse(event.dates.startDateInfo.localDate))
            } catch (ex: Exception) {
                logger?.warning("Exception parsing Event date: " + ex.message)
            }

        }
        return readableMonth
    }

    /**
     * True as soon as the event, its dates and its start info exist; the local date and time
     * inside may still be null.
     */
    fun hasStartDate(event: EventSearchResult.Event?): Boolean {
        return event?.dates?.startDateInfo != null
    }

    /**
     * Hands the combined local date-time text from getLocalStartDateIso8601 to dateFormatter.parse
     * and returns its result.
     */
    fun getLocalStartDate(event: EventSearchResult.Event, dateFormatter: DateFormatter): Date? {
        var date: Date? = null
        val localDate = getLocalStartDateIso8601(event)
        if (localDate != null) {
            date = dateFormatter.parse(localDate)
        }
        return date
    }

    fun getLocalStartDateIso8601(event: EventSearchResult.Event?): String {
        var isoDate = ""
        // When the event has a start, this always returns text, and a missing part shows up as the
        // literal "null". When the start is absent, it returns "".
        if (event != null && event.dates != null && event.dates.startDateInfo != null) {
            isoDate = (event.dates.startDateInfo.localDate + "T" + event.dates.startDateInfo.localTime
                    + "Z")
        }
        return isoDate
    }

    /**
     * A ParseException from the local date reaches the caller instead of being caught. A null
     * event or dates gives "". The output uses the full month name, e.g. "March 5".
     */
    @Throws(ParseException::class)
    fun getShortLocalStateDate(event: EventSearchResult.Event?): String {
        var date = ""
        if (event != null && event.dates != null) {
            date = monthAndDateFormat
                .format(localDateFormat.parse(event.dates.startDateInfo.localDate))
        }
        return date
    }

    /**
     * Text that cannot be read as yyyy-MM-dd comes back unchanged, e.g. "TBA" stays "TBA".
     */
    fun getShortLocalStateDate(date: String): String {
        var shortDate : String
        try {
            shortDate = monthAndDateFormat
                    .format(localDateFormat.parse(date))
        } catch (ignored: Exception) {
            shortDate = date
        }
            
        return shortDate
    }

    /**
     * Parses the text as a UTC instant and compares it with the current time. Null or unreadable
     * text counts as not past, and so does an exactly equal instant.
     */
    fun isDateInPast(dateTime: String?): Boolean {
        var isInPast = false
        if (dateTime != null) {
            val eventDate = getEventStartTime(dateTime)
            if (eventDate != null) {
                isInPast = Date().after(eventDate)
            }

        }
        return isInPast
    }

    /**
     * Applies the same rule to an event's dateTime field; an event without one is never in the
     * past.
     */
    fun isEventInPast(event: EventSearchResult.Event?): Boolean {
        if (event == null) {
            return false
        }
        val now = Date()
        val date = getEventStartTime(event)
        return date != null && now.after(date)
    }

    /**
     * Uses a fixed 30 days from now, not the calendar month. A start already past has a negative
     * difference and so gives true, while a missing or unreadable start gives false.
     */
    fun eventIsBeforeNextMonth(event: EventSearchResult.Event): Boolean {
        var result = false
        val date = getEventStartTime(event)
        if (date != null) {
            // 30 × 86,400,000 = 2,592,000,000 ms, which is beyond Int range; oneDayInMs() is a Long,
            // so the product stays Long.
            val DAYS_IN_MONTH = 30
            val now = Date()
            val diff = date.time - now.time

            result = diff < DAYS_IN_MONTH * TimeUtil.oneDayInMs()
        }
        return result
    }

    /**
     * Does no hasStartDate check; any exception while building or parsing the text leaves "". The
     * output has no year or weekday, e.g. "Mar 3".
     */
    fun getEventDate(event: EventSearchResult.Event): String {
        var eventDate = ""
        try {
            //Format: 2018-02-10T20:00:00Z
            val startDateTime = iso8601Format
                .parse(event.dates.startDateInfo.localDate + "T" + event.dates.startDateInfo.localTime + "Z")
            eventDate = abbreviatedMonthAndDateFormat.format(startDateTime)
        } catch (ex: Exception) {
            eventDate = ""
        }

        return eventDate
    }

    /**
     * Formats are created once and shared by every instance. Those without an explicit zone use
     * the JVM default time zone, and all of them use the default locale for month and day names.
     */
    companion object {
        // Ordinal suffix for each day of the month, indexed by day number
        var DATE_SUFFIXES = arrayOf(
                "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
                "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
                "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
                "th", "st")

        /**
         * No zone is set, so the quoted 'Z' is only a literal: local date and time text is parsed
         * and later formatted in the default zone, and the wall-clock values come back unchanged.
         */
        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        /** Reads dateTime, whose 'Z' marks UTC. */
        val utcIso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val localDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val localTimeFormat = SimpleDateFormat("HH:mm:ss")
        val timeWithAmPm = SimpleDateFormat("h:mm a")
        val monthNameFormat = SimpleDateFormat("MMMM")

        val abbreviatedDayOfWeekMonthDateTimeFormat = SimpleDateFormat("EEE, MMM d, h:mm a")
        val abbreviatedDayOfWeekMonthDateYearTimeFormat = SimpleDateFormat("EEE, MMM d, yyyy, h:mm a")
        val abbreviatedDayOfWeekMonthDateTimeFormatWithOutTime = SimpleDateFormat("EEE, MMM d")
        val yearDateFormat = SimpleDateFormat("yyyy")
        val abbreviatedDayOfWeekMonthDateFormat = SimpleDateFormat("EEE, MMM d")
        val abbreviatedDayOfWeekMonthDateYearFormat = SimpleDateFormat("EEE, MMM d, yyyy")
        val abbreviatedDayOfWeekFormat = SimpleDateFormat("EEEE")
        val abbreviatedMonthAndDateFormat = SimpleDateFormat("MMM d")
        val monthAndDateFormat = SimpleDateFormat("MMMM d")
        val abbreviatedDayDateAndYearFormat = SimpleDateFormat("MMM d, yyyy")
    }

}
