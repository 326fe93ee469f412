/*
 * Tests EventDateUtils, EventUtils.filterByDate and DateFormatter with events built in code. The
 * companion sets a default zone of America/New_York and the US locale when the class loads, and
 * restores both after all tests. Fixed 2018 dates check exact strings, while tests about today,
 * this weekend or next month build events from ZonedDateTime.now() so they hold on any run day.
 * event() fills only the start and an optional end date info. at() gives an event whose only start
 * field is a UTC instant string. day() gives noon on a date in the default zone.
 */
package com.dranotix.nlsearch

import com.dranotix.nlsearch.domain.discovery.EventSearchResult
import com.dranotix.nlsearch.domain.util.DateFormatter
import com.dranotix.nlsearch.domain.util.EventDateUtils
import com.dranotix.nlsearch.domain.util.EventDateUtils.FriendlyDates
import com.dranotix.nlsearch.domain.util.EventUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.logging.Level
import java.util.logging.Logger

/** EventDateUtils reads the JVM's zone and locale when it loads: this class pins New York and the US first. */
class EventDatesTest {

    companion object {
        /**
         * These are captured before init changes the defaults, because companion initializers and
         * init blocks run in the order they are written.
         */
        private val savedZone = TimeZone.getDefault()
        private val savedLocale = Locale.getDefault()

        init {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            Locale.setDefault(Locale.US)
        }

        @AfterClass @JvmStatic
        fun restore() {
            TimeZone.setDefault(savedZone)
            Locale.setDefault(savedLocale)
        }
    }

    /**
     * The logger is switched off so anything the utility logs stays out of test output. A null
     * logger is tested on its own below.
     */
    private val u = EventDateUtils(Logger.getAnonymousLogger().apply { level = Level.OFF })

    private fun event(localDate: String?, localTime: String? = null, dateTime: String? = null, end: String? = null) =
        EventSearchResult.Event().apply {
            id = localDate
            dates = EventSearchResult.Dates().apply {
                startDateInfo = EventSearchResult.DateInfo().also {
                    it.localDate = localDate; it.localTime = localTime; it.dateTime = dateTime
                }
                // endDateInfo is set only when end is given, so the other tests can leave the end
                // out entirely.
                if (end != null) endDateInfo = EventSearchResult.DateInfo().also { it.localDate = end }
            }
        }

    /**
     * Seconds are truncated so Instant.toString gives the plain form, like 2018-02-11T01:00:00Z,
     * that the fixed tests use. With nanoseconds it would print a fraction.
     */
    private fun at(t: ZonedDateTime) = event(null, dateTime = t.toInstant().truncatedTo(ChronoUnit.SECONDS).toString())

    /**
     * Noon keeps the intended calendar day in the default zone even if the code under test shifts
     * the time by several hours.
     */
    private fun day(y: Int, m: Int, d: Int) = Date.from(LocalDate.of(y, m, d).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant())

    @Test
    fun displayStringsOfAnEvent() {
        // localDate and localTime drive the display strings. dateTime, 01:00 UTC on Feb 11, is 8
        // PM on Feb 10 in New York, and getEventStartTime returns that instant.
        val e = event("2018-02-10", "20:00:00", "2018-02-11T01:00:00Z")
        assertEquals("Sat, Feb 10, 2018, 8:00 PM", u.getAbbreviatedDateString(e))
        assertEquals("Sat, Feb 10, 2018 at 8:00 PM", u.getEventDayAndDateAtTime(e))
        assertEquals("Sat, Feb 10", u.getEventDayAndDate(e))
        assertEquals("8:00 PM", u.getEventTime(e))
        assertEquals("February 10th", u.getReadableMonthAndDay(e))
        assertEquals("Feb 10", u.getEventDate(e))
        assertEquals("February 10", u.getShortLocalStateDate(e))
        assertEquals("2018-02-10 20:00", u.getFormattedEventStartDateTime(e, SimpleDateFormat("yyyy-MM-dd HH:mm")))
        assertEquals("2018-02-11T01:00:00Z", u.getEventStartTime(e)!!.toInstant().toString())

        // Dates in the current year drop the year. The expected prefix uses the same pattern, so
        // the day name is right in any run year.
        val year = LocalDate.now().year
        val thisYear = event("$year-03-22", "19:30:00")
        val f = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US).format(LocalDate.of(year, 3, 22))
        assertEquals("$f, 7:30 PM", u.getAbbreviatedDateString(thisYear))
        assertEquals("$f at 7:30 PM", u.getEventDayAndDateAtTime(thisYear))
    }

    @Test
    fun abbreviatedDateOfUnsetDatesAndTimes() {
        // With both flags set the result is TBA, so TBA is checked before TBD.
        val tba = event("2018-02-10").apply { dates.startDateInfo.dateTBA = true; dates.startDateInfo.dateTBD = true }
        assertEquals("TBA", u.getAbbreviatedDateString(tba))
        assertEquals("TBD", u.getAbbreviatedDateString(event("2018-02-10").apply { dates.startDateInfo.dateTBD = true }))

        fun noTime(end: String?, timeTBA: Boolean = false) = event("2018-02-10", end = end).apply {
            dates.startDateInfo.noSpecificTime = true; dates.startDateInfo.timeTBA = timeTBA
        }
        // noSpecificTime with an end on another day gives a range, Feb 10 to 12. The same end day,
        // or no end, gives just the day, and timeTBA appends " time TBA".
        assertEquals("Sat, Feb 10–12 2018", u.getAbbreviatedDateString(noTime("2018-02-12")))
        assertEquals("Sat, Feb 10 time TBA", u.getAbbreviatedDateString(noTime("2018-02-10", true)))
        assertEquals("Sat, Feb 10", u.getAbbreviatedDateString(noTime("2018-02-10")))
        assertEquals("Sat, Feb 10", u.getAbbreviatedDateString(noTime(null)))

        // A local date with neither a time nor noSpecificTime gives an empty string, as do an
        // event without dates and a null event.
        assertEquals("", u.getAbbreviatedDateString(event("2018-02-10")))
        assertEquals("", u.getAbbreviatedDateString(EventSearchResult.Event()))
        assertEquals("", u.getAbbreviatedDateString(null))
        // A string that is not a date comes back unchanged.
        assertEquals("x", u.getShortLocalStateDate("x"))
    }

    @Test
    fun friendlyPeriodsComeFromTheUtcStartInstantInOrder() {
        val now = ZonedDateTime.now()
        // The events are listed out of period order, yet the result equals every FriendlyDates
        // value in declaration order. The input order does not decide the output order.
        val events = listOf(now.plusMonths(1).withDayOfMonth(1), now.plusDays(7), now,
            now.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)), now.plusDays(1)).map { at(it) }
        assertEquals(FriendlyDates.values().toList(), u.friendlyDateSuggestions(events).toList())
        assertTrue(u.friendlyDateSuggestions(null).isEmpty())

        // 8 pm on Saturday Feb 10 in New York is 01:00 on Feb 11 in UTC
        val noon = Date.from(Instant.parse("2018-02-10T17:00:00Z"))
        val e = event(null, dateTime = "2018-02-11T01:00:00Z")
        // Against noon on Saturday Feb 10, the event is tonight and this weekend even though its
        // UTC date is Feb 11, so these checks work in the local zone.
        assertTrue(u.isEventTonight(e, noon))
        assertFalse(u.isEventTomorrow(e, noon))
        assertTrue(u.isEventThisWeekend(e, noon))
        assertFalse(u.isEventNextWeek(e, noon))
    }

    @Test
    fun calendarRulesAcrossWeekMonthAndYearEnds() {
        // Dec 31 to Jan 1 counts as tomorrow across the year end. Two days apart does not.
        assertTrue(u.isTomorrow(day(2018, 12, 31), day(2019, 1, 1)))
        assertFalse(u.isTomorrow(day(2018, 2, 10), day(2018, 2, 12)))

        // US weeks start on Sunday, yet on a Friday the coming Sunday is this weekend's and the past one is
        // not; from a Wednesday that Sunday still opens next week
        assertTrue(u.isThisWeekend(day(2018, 2, 9), day(2018, 2, 11)))
        assertFalse(u.isThisWeekend(day(2018, 2, 9), day(2018, 2, 4)))
        assertTrue(u.isNextWeek(day(2018, 2, 7), day(2018, 2, 11)))
        assertFalse(u.isNextWeek(day(2018, 2, 7), day(2018, 2, 10)))
        // Monday Dec 24, 2018 to Monday Dec 31 is next week across the year end, because Dec 31
        // falls in the week starting Sunday Dec 30. Likewise Tuesday Dec 27, 2016 to Jan 3, 2017
        // is next week, while Dec 20 is two weeks before.
        assertTrue(u.isNextWeek(day(2018, 12, 24), day(2018, 12, 31)))
        assertTrue(u.isNextWeek(day(2016, 12, 27), day(2017, 1, 3)))
        assertFalse(u.isNextWeek(day(2016, 12, 20), day(2017, 1, 3)))

        // From Wednesday Feb 7, Friday Feb 9 is this weekend, Thursday Feb 8 is not, and Saturday
        // Feb 17 is a week too late. From Monday Dec 31, Friday Jan 4 still counts across the year
        // end.
        assertTrue(u.isThisWeekend(day(2018, 2, 7), day(2018, 2, 9)))
        assertFalse(u.isThisWeekend(day(2018, 2, 7), day(2018, 2, 8)))
        assertFalse(u.isThisWeekend(day(2018, 2, 7), day(2018, 2, 17)))
        assertTrue(u.isThisWeekend(day(2018, 12, 31), day(2019, 1, 4)))

        // Next month means the following calendar month, even across a year. January to March is
        // two months on.
        assertTrue(u.isNextMonth(day(2018, 12, 5), day(2019, 1, 20)))
        assertFalse(u.isNextMonth(day(2018, 1, 5), day(2018, 3, 1)))
    }

    @Test
    fun pastSoonAndMultiDayChecks() {
        val now = ZonedDateTime.now()
        // A null or unparseable date counts as not in the past rather than raising an error.
        assertTrue(u.isDateInPast("2000-01-01T00:00:00Z"))
        assertFalse(u.isDateInPast(at(now.plusHours(2)).dates.startDateInfo.dateTime))
        assertFalse(u.isDateInPast(null))
        assertFalse(u.isDateInPast("soon"))
        assertTrue(u.isEventInPast(at(now.minusHours(2))))

        // The limit lies between 29 and 31 days ahead of now. Events already past also count as
        // before next month.
        assertTrue(u.eventIsBeforeNextMonth(at(now.plusDays(29))))
        assertFalse(u.eventIsBeforeNextMonth(at(now.plusDays(31))))
        assertTrue(u.eventIsBeforeNextMonth(at(now.minusDays(40))))

        // A start and end on the same day is not multi-day, and neither is an event with no end at
        // all.
        assertFalse(u.isMultiDayEvent(event("2018-02-10", end = "2018-02-10")))
        assertTrue(u.isMultiDayEvent(event("2018-02-10", end = "2018-02-11")))
        assertFalse(u.isMultiDayEvent(event("2018-02-10")))
    }

    @Test
    fun aNullLoggerGivesNoDateWhereALoggerWouldWarn() {
        // With no logger at all, bad input still gives null, false or an empty string, the same
        // results as with the silenced logger.
        val quiet = EventDateUtils(null)
        assertNull(quiet.getEventStartTime(event(null, dateTime = "soon")))
        assertFalse(quiet.isDateInPast("soon"))
        assertEquals("", quiet.getAbbreviatedDateString(event("2018-02-10")))
        assertEquals("", quiet.getAbbreviatedDateString(EventSearchResult.Event()))
    }

    @Test
    fun filterByDateKeepsEventsStrictlyInsideTheWindow() {
        val inside = event("2018-02-10", "20:00:00")
        // The window is strict. 23:59:59 on Feb 9 and 00:00:00 on Feb 10 are left out, the latter
        // because it equals the start. 10:00 on Feb 12 is past the end. Events without dates, or
        // with empty Dates, are dropped.
        val events = listOf(event("2018-02-09", "23:59:59"), inside, event("2018-02-10", "00:00:00"),
            event("2018-02-12", "10:00:00"), EventSearchResult.Event(),
            EventSearchResult.Event().apply { dates = EventSearchResult.Dates() })
        val f = DateFormatter(TimeZone.getDefault())

        assertEquals(listOf(inside), EventUtils.filterByDate("2018-02-10T00:00:00Z", "2018-02-12T00:00:00Z", events, f, u))
        // A start bound without a time part gives an empty result rather than an error.
        assertTrue(EventUtils.filterByDate("2018-02-10", "2018-02-12T00:00:00Z", events, f, u).isEmpty())
        // The local start is the local date and time read through the same formatter as the
        // bounds. Both sides of the comparison therefore go through one zone.
        assertEquals(f.parse("2018-02-10T20:00:00Z"), u.getLocalStartDate(inside, f))
    }

    @Test
    fun dateFormatterReadsAndWritesInItsZone() {
        val ny = DateFormatter(TimeZone.getDefault())
        // Whole hours drop the minutes, giving 7 PM but 7:30 PM. A trailing Z is read in the
        // formatter's own zone here.
        assertEquals("Sat, Feb 10, 7 PM", ny.format("2018-02-10T19:00:00Z"))
        assertEquals("Sat, Feb 10, 7:30 PM", ny.format("2018-02-10T19:30:00Z"))
        // 19:00 in India is 8:30 am in New York: the minutes are those of the formatter's zone
        assertEquals("Sat, Feb 10, 7 PM", DateFormatter(TimeZone.getTimeZone("Asia/Kolkata")).format("2018-02-10T19:00:00Z"))
        // Unparseable text formats as an empty string.
        assertEquals("", ny.format("later"))

        val utc = DateFormatter(TimeZone.getTimeZone("UTC"))
        assertEquals(Instant.parse("2018-02-11T01:00:00Z"), utc.parse("2018-02-11T01:00:00Z").toInstant())
        // A date without a time part does not parse and gives null.
        assertNull(utc.parse("2018-02-11"))
        // addHours crosses midnight: 22:00 plus 3 hours becomes 01:00 on the next day, written in
        // the same form.
        assertEquals("2018-02-11T01:00:00Z", utc.addHours("2018-02-10T22:00:00Z", 3))
    }
}
