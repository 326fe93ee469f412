/*
 * Stores and fetches attraction ranking data under the attraction parent label in the Firebase
 * Realtime Database. Reads come back through the caller's ValueEventListener, not as a return
 * value. fetchValue asks once for the node named by the attraction's id. putFirstEntry seeds a
 * node with its id and name. putChildValue sets one numeric child and stamps the node with the
 * current time. All of them work through one shared reference, and the writes are asynchronous
 * Firebase calls whose results are not awaited.
 */
package com.fentatra.shortlist.data.firebase

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.fentatra.shortlist.FirebaseConstants

import data.attraction.AttractionDiskDataSource

import domain_model.discover.Attraction
import domain_model.meta_ranking.AttractionInfo

import java.util.HashMap

class FirebaseAttractionWrapper(val attraction : Attraction, private val listener: ValueEventListener) : AttractionDiskDataSource {

  override fun getAll():Nothing {
    TODO("not implemented")
  }

  override fun get(key:String):Nothing {
    TODO("not implemented")
  }

  override fun put(key:String,value:AttractionInfo):Nothing {
    TODO("not implemented")
  }

  override fun remove(key:String):Nothing {
    TODO("not implemented")
  }

  /**
   * Built once per wrapper; every node this class reads or writes is a child of this reference.
   */
  private val dbReference = FirebaseDatabase.getInstance().getReference(getCategoryPath())

  private fun getCategoryPath() : String {
    return ("/" + FirebaseConstants.ATTRACTION_PARENT_LABEL + "/")
  }

  fun fetchValue() {
    attraction?.let {
      // The listener is called once with the snapshot of /<label>/<id>, even when that node does
      // not exist, and is then detached.
      dbReference.child(it.id)
          .addListenerForSingleValueEvent(listener)
    }
  }

  fun putFirstEntry(info: AttractionInfo) {
    // The id and the name are two independent setValue calls on the node keyed by attractionId, so
    // each can land or fail on its own.
    dbReference.child(info.attractionId)
        .child(FirebaseConstants.ATTRACTION_CHILD_LABEL)
        .setValue(info.attractionId)
    dbReference.child(info.attractionId)
        .child(FirebaseConstants.NAME)
        .setValue(info.name)
  }

  // Writes the value and refreshes the entry's time stamp
  fun putChildValue(id: String, childString: String?,value: Double) {
    // A null or empty child name writes nothing, and the time stamp is left as it was.
    if (childString != null && childString.isNotEmpty()) {
      dbReference.child(id)
          .child(childString)
          .setValue(value)
      // updateChildren merges only the timeStamp key, so the node's other children are kept.
      dbReference.child(id)
          .updateChildren(makeTimeStampMap())
    }
  }

  private fun makeTimeStampMap() : Map<String, Any> {
    val map = HashMap<String, Any>()
    // Device clock in milliseconds since the epoch.
    map.put(KEY_TIME_STAMP,System.currentTimeMillis())
    return map
  }

  companion object {
    private val KEY_TIME_STAMP = "timeStamp"
  }
}
