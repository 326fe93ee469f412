package data.pick

import domain_model.discover.Event
import io.reactivex.Observable
import use_case.pick.GetPicks

/**
 * The top picks of an event for a number of tickets, paired with the event.
 */
interface PickNetworkDataSource {
    fun getPickForEvent(eventData: Event, quantity: Int = 2): Observable<GetPicks.Response>
}
