package unnamed

import domain_model.discover.Attraction
import domain_model.discover.Event
import domain_model.discover.Image
import domain_model.discover.Venue

/**
 * The headliner: the first attraction of the event.
 */
fun Event.getAttraction(): Attraction? = _embedded.attractions.firstOrNull()

fun Event.getAttractionList(): List<Attraction> = _embedded.attractions

fun Event.getVenue(): Venue? = _embedded.venues.firstOrNull()

/**
 * The image whose size is nearest to the one asked for (the smallest sum of the differences of
 * height and width), or null when the event has no image.
 */
fun Event.getClosestImage(height: Int, width: Int): Image? =
    images.minByOrNull { Math.abs(it.height - height) + Math.abs(it.width - width) }

/**
 * The event's id in the ticketing system that the checkout reserves from, or null when the event
 * has none.
 */
fun Event.getLegacyId(): String? = references.us.ifEmpty { null }

/**
 * "City, ST", or whichever of the two the venue has.
 */
fun Venue.locationString(): String = listOf(city.name, state.stateCode).filter { it.isNotEmpty() }.joinToString(", ")
