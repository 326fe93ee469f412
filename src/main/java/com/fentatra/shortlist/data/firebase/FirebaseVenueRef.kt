/*
 * Reads venue ranking info for one key from the database reference injected under the name
 * "venueDb" and exposes it as an Observable of VenueInfo. Only get does work: it makes a one-shot
 * RxFirebase read of the child node and converts the snapshot with getValue.
 */
package com.fentatra.shortlist.data.firebase

import com.androidhuman.rxfirebase2.database.RxFirebaseDatabase
import com.google.firebase.database.DatabaseReference

import data.venue.VenueDiskDatasource

import domain_model.meta_ranking.VenueInfo

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

class FirebaseVenueRef @Inject constructor(@Named("venueDb") private val dbRef: DatabaseReference) : VenueDiskDatasource {

  override fun put(key: String, value: VenueInfo): Observable<VenueInfo> {
    TODO("not implemented")
  }

  override fun remove(key: String): Observable<VenueInfo> {
    TODO("not implemented")
  }

  override fun getAll(): Observable<List<VenueInfo>> {
    TODO("not implemented")
  }

  override fun get(key: String): Observable<VenueInfo> {
    // The key is resolved relative to the injected node, so key "v1" reads <venueDb>/v1.
    val nodeRef = dbRef.child("/" + key + "/")
    return RxFirebaseDatabase.data(nodeRef).map { rawData ->
        var info = rawData.getValue(VenueInfo::class.java)
        // An absent node gives null from getValue, and RxJava 2 map may not emit null, so an empty
        // VenueInfo is used instead.
        if (info == null) info = VenueInfo()
        Timber.i("firebaseVenueRef returning info $info")
        info
    }.toObservable()
  }
}
