/*
 * Reads one attraction's info from the Firebase Realtime Database and hands it out as an RxJava
 * Observable through the AttractionDiskDataSource interface. Only get does work: it builds a path
 * under the attraction parent label on the default database instance, reads that node once, and
 * maps the snapshot to an AttractionInfo.
 */
package com.fentatra.shortlist.data.firebase

import com.androidhuman.rxfirebase2.database.RxFirebaseDatabase
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.fentatra.shortlist.FirebaseConstants

import data.attraction.AttractionDiskDataSource

import domain_model.meta_ranking.AttractionInfo

import io.reactivex.Observable

import timber.log.Timber

class FirebaseAttractionRef(val dbRef: DatabaseReference) : AttractionDiskDataSource {

  override fun getAll(): Observable<List<AttractionInfo>> {
    TODO("not implemented")
  }

  override fun get(key:String):Observable<AttractionInfo> {
    // For key "abc" the node read is /<attraction parent label>/abc/ on
    // FirebaseDatabase.getInstance().
    var nodeRef = FirebaseDatabase.getInstance().getReference("/" + FirebaseConstants.ATTRACTION_PARENT_LABEL + "/" + key + "/")
    // A node without children yields an empty AttractionInfo
    return RxFirebaseDatabase.data(nodeRef).map { rawData ->
      if (rawData.childrenCount == 0L) AttractionInfo()
      else {
        // RxJava 2 map may not return null, so a snapshot that getValue cannot turn into an object
        // becomes a default AttractionInfo instead.
        val info = rawData.getValue(AttractionInfo::class.java) ?: AttractionInfo()
        Timber.i("firebaseAttractionRef returning $info")
        info
      }
    }.toObservable()
  }

  override fun put(key:String,value:AttractionInfo):Observable<AttractionInfo> {
    TODO("not implemented")
  }

  override fun remove(key:String):Observable<AttractionInfo> {
    TODO("not implemented")
  }
}
