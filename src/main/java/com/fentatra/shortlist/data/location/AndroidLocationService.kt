/*
 * Supplies the device's last known position as a LocationSource, building a new
 * ReactiveLocationProvider on each call and turning latitude and longitude into strings.
 */
package com.fentatra.shortlist.data.location

import android.annotation.SuppressLint
import android.content.Context
import data.location.LocationSource
import domain_model.discover.Location
import io.reactivex.Observable
import javax.inject.Inject
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

class AndroidLocationService @Inject constructor(
    val context: Context
) : LocationSource {

    @SuppressLint("MissingPermission")
    override fun getLocation(): Observable<Location> {
        val locationProvider = ReactiveLocationProvider(context)

        return locationProvider.getLastKnownLocation()
            .map {
                Location(it.latitude.toString(), it.longitude.toString())
            }
            .onErrorReturn {
                Location("", "")
            }
    }

}
