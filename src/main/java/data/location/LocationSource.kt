package data.location

import domain_model.discover.Location
import io.reactivex.Observable

/**
 * The device's last known position.
 */
interface LocationSource {
    fun getLocation(): Observable<Location>
}
