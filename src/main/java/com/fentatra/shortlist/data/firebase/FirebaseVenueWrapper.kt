/*
 * Keeps one reference to /<venue parent label>/ on the default database, works like the attraction
 * wrapper for venues, and implements no data-source interface. fetchValue passes a single read of
 * the venue's node to the caller's ValueEventListener. putFirstEntry seeds a node keyed by venueId
 * with its id and name. putChildValue stores one numeric child and then merges a fresh timeStamp
 * into the same node.
 */
package com.fentatra.shortlist.data.firebase

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.fentatra.shortlist.FirebaseConstants

import domain_model.discover.Venue
import domain_model.meta_ranking.VenueInfo

import java.util.HashMap

class FirebaseVenueWrapper(val venue: Venue, private val listener: ValueEventListener) {

  /**
   * Created at construction; reads and writes below all address children of this node.
   */
  private val dbReference = FirebaseDatabase.getInstance().getReference(getCategoryPath())

  private fun getCategoryPath() : String {
    return ("/" + FirebaseConstants.VENUE_PARENT_LABEL + "/")
  }

  fun fetchValue() {
    venue?.let {
        // The listener fires once for /<label>/<venue id>, whether or not the node exists, and is
        // then removed.
        dbReference.child(it.id)
            .addListenerForSingleValueEvent(listener)
    }
  }

  fun putFirstEntry(info: VenueInfo) {
    // Two separate setValue calls, so the id and the name can each succeed or fail independently.
    dbReference.child(info.venueId)
        .child(FirebaseConstants.VENUE_CHILD_LABEL)
        .setValue(info.venueId)
    dbReference.child(info.venueId)
        .child(FirebaseConstants.NAME)
        .setValue(info.name)
  }

  // Writes the value and refreshes the entry's time stamp
  fun putChildValue(id: String, childString: String?, value: Double) {
    // Without a usable child name nothing is written, not even the time stamp.
    if (childString != null && childString.isNotEmpty()) {
      dbReference.child(id)
          .child(childString)
          .setValue(value)
      // updateChildren changes only timeStamp and leaves the venue's other children as they are.
      dbReference.child(id)
          .updateChildren(makeTimeStampMap())
    }
  }

  private fun makeTimeStampMap() : Map<String, Any> {
    val map = HashMap<String, Any>()
    // Milliseconds since the epoch, taken from the device clock.
    map.put(KEY_TIME_STAMP,System.currentTimeMillis())
    return map
  }

  companion object {
    private val KEY_TIME_STAMP = "timeStamp"
  }
}
