package unnamed

import domain_model.discover.Attraction
import domain_model.discover.Event

/**
 * The headliner of an event, for callers that pass the event as an argument.
 */
fun getAttraction(event: Event): Attraction? = event.getAttraction()
