/*
 * Provides null-tolerant reads over an EventSearchResult. The has* checks walk result, embedded,
 * events and venues one level at a time, and the getters call them before indexing, so a missing
 * level gives null, false or zero instead of an exception. filterByDate keeps events whose local
 * start date lies strictly inside a parsed range. slimData strips a result in place, leaving one
 * image per event and attraction. Log messages go through the shared top-level logger.
 */
package com.dranotix.nlsearch.domain.util

import com.dranotix.nlsearch.domain.discovery.EventSearchResult
import java.util.ArrayList
import java.util.Date

object EventUtils {
  val TEST_EVENT_ID = "000051048D991EE7"

  fun getEventName(event: EventSearchResult.Event): String = event.name

  /**
   * hasEvents has already confirmed that result, embedded and events are non-null and that events
   * is non-empty, so get(0) has an element to return.
   */
  fun getFirstEvent(result: EventSearchResult?): EventSearchResult.Event? =
      if (hasEvents(result)) result!!.embedded?.events?.get(0) else null

  fun hasState(event: EventSearchResult.Event?): Boolean {
    // Gives false when the event, its embedded block, its venues, the first venue or that venue's
    // state is missing; an empty venue list also gives false through getOrNull.
    return event?._embedded?.venues?.getOrNull(0)?.state != null
  }

  fun hasEvents(result: EventSearchResult?): Boolean {
    return result != null && result.embedded != null &&
        result.embedded.events != null && result.embedded.events.size > 0
  }

  fun hasEvent(result: EventSearchResult?, index: Int): Boolean {
    // True only when index is below the event count: with three events, index 2 passes and index 3
    // does not.
    return result != null && result.embedded != null &&
        result.embedded.events != null && result.embedded.events.size > index
  }

  fun getVenueName(event: EventSearchResult.Event): String? {
    return if (hasVenue(event)) {
      val venue = getFirstVenue(event)
      venue!!.name
    } else {
      null
    }
  }

  fun hasVenue(event: EventSearchResult.Event?): Boolean {
    // An empty venue list or a null first entry counts as having no venue.
    return event != null && event._embedded != null &&
        event._embedded.venues != null && event._embedded.venues.getOrNull(0) != null
  }

  fun getFirstVenue(event: EventSearchResult.Event?): EventSearchResult.Venues? {
    // The null checks after hasVenue let the compiler smart-cast event and venues before indexing,
    // because it cannot see inside hasVenue.
    return if (hasVenue(event) && event != null && event._embedded != null &&
        event._embedded.venues != null) event._embedded.venues[0] else null
  }

  fun getEventAddress(event: EventSearchResult.Event): List<String?>? {
    return if (hasVenue(event)) {
      val retVal = ArrayList<String?>()
      // Builds one entry per venue, not just for the first venue; the fields present are joined by
      // two spaces and a newline, so name Arena, no address, city Austin and state TX give "Arena
      // \nAustin  \nTX", and a venue with none of these fields still adds an empty entry.
      for (venue in event._embedded.venues) {
        val sb = StringBuilder()
        var needsNewline = false
        if (venue.name != null) {
          sb.append(venue.name)
          needsNewline = true
        }
        if (venue.address != null) {
          if (needsNewline) {
            sb.append("  \n")
          }
          sb.append(venue.address.line1)
          needsNewline = true
        }
        if (venue.city != null) {
          if (needsNewline) {
            sb.append("  \n")
          }
          sb.append(venue.city.name)
          needsNewline = true
        }
        if (venue.state != null) {
          if (needsNewline) {
            sb.append("  \n")
          }
          sb.append(venue.state.stateCode)
        }
        retVal.add(sb.toString())
      }
      retVal
    } else {
      null
    }
  }

  fun getEvent(result: EventSearchResult?, index: Int): EventSearchResult.Event? {
    // Returns null when index is out of range or when any level is missing.
    return if (result != null && result.embedded != null &&
        result.embedded.events != null && result.embedded.events.size > index) result.embedded.events[index] else null
  }

  fun getFirstAttractionName(event: EventSearchResult.Event?): String? {
    return if (event != null && event._embedded != null && event._embedded.attractions != null) {
      val attr = event._embedded.attractions.getOrNull(0)
      if (attr != null) {
        attr.name
      } else {
        null
      }
    } else null
  }

  fun getFirstAttraction(event: EventSearchResult.Event?): EventSearchResult.Attractions? {
    return if (event != null && event._embedded != null && event._embedded.attractions != null) {
      event._embedded.attractions.getOrNull(0)
    } else null
  }

  fun getEventCt(result: EventSearchResult?): Int {
    // Returns zero when the result, embedded or events is null, so callers can loop without null
    // checks.
    return if (result != null && result.embedded != null &&
        result.embedded.events != null) result.embedded.events.size else 0
  }

  fun getFirstVenueName(event: EventSearchResult.Event?): String? {
    val v: EventSearchResult.Venues = getFirstVenue(event) ?: return null
    return v.name
  }

  fun getEventByDiscoId(results: EventSearchResult?, eventId: String): EventSearchResult.Event? {
    results ?: return null
    results.embedded ?: return null
    results.embedded.events ?: return null
    // Returns the first event whose id matches, so later events with the same id are never
    // reached.
    for (event: EventSearchResult.Event in results.embedded.events) {
      if (event.id == eventId) return event
    }
    return null
  }

  /**
   * Input: a start and end date, a list of events.  Returns a list of events that are between
   * the start and end date passed in.
   */
  fun filterByDate(
    start: String,
    end: String,
    events: List<EventSearchResult.Event>, dateFormatter: DateFormatter, eventDateUtils:EventDateUtils

  ): MutableList<EventSearchResult.Event> {
    val startDate: Date? = dateFormatter.parse(start)
    val endDate: Date? = dateFormatter.parse(end)
    val filtered: MutableList<EventSearchResult.Event>
    // If either bound fails to parse, the result is an empty list rather than the unfiltered
    // input.
    if (startDate != null && endDate != null) {
      filtered = ArrayList<EventSearchResult.Event>()
      for (event: EventSearchResult.Event in events) {
        val date = eventDateUtils.getLocalStartDate(event, dateFormatter);
        // Both bounds are exclusive, so an event starting exactly at start or end is left out, as
        // is one with no local start date.
        val inRange =
            date != null && date.after(startDate) && date.before(endDate)

        if (inRange) {
          logger.info("Removing event in filterByDate: ${event.name}  ${event.id}")
        }
        if (inRange) {
          filtered.add(event)
        }
      }

      // log the results
      if (filtered.size != events.size) {
        logger.info("removed " + (events.size - filtered.size) + " events.")
      }
    } else {
      filtered = mutableListOf()
    }
    return filtered
  }


  /**
   * Input: an event search result; clears links, notes, sales and extra images from it in place.
   */
  fun slimData(r: EventSearchResult): EventSearchResult {
    // Mutates r and returns the same instance, so any caller holding r sees the stripped data.
    r._links = null
    if (r.embedded != null && r.embedded.events != null) {
      for (e in r.embedded.events) {
        e._links = null
        e.classifications = null
        e.info = null
        e.pleaseNote = null
        e.references = null
        e.sales = null
        // The largest image is picked before the list is cleared, since clearing first would leave
        // nothing to choose from; an event without images keeps an empty list, or none.
        val largest = ImageUtil.getLargestImage(e)
        e.images?.clear()
        e.images?.addAll(listOfNotNull(largest))
        if (e._embedded != null && e._embedded.attractions != null) {
          for (a in e._embedded.attractions) {
            a._links = null
            a.classifications = null
            // Each attraction's image list is replaced by a new list holding at most its largest
            // image.
            a.images = listOfNotNull(ImageUtil.getLargestImage(a))
          }
        }
        if (e._embedded != null && e._embedded.venues != null) {
          for (venue in e._embedded.venues) {
            venue._links = null
            venue.dmas = null
            venue.markets = null
            venue.social = null
            venue.parkingDetail = null
          }
        }
      }
    }
    return r
  }
}
