/*
 * Writes attraction and venue scores through the Firebase wrappers, then reads them back through
 * the Ref classes to check what was stored. The class initializer calls StandIn.url(), so every
 * test instance has the server before any Firebase call. The attraction test checks that a write
 * with a null child name leaves the scores as they were. The venue test checks that a rating write
 * keeps the fields already present.
 */
package com.fentatra.shortlist.data.firebase

import com.fentatra.shortlist.FirebaseConstants
import com.fentatra.shortlist.mapper.toDomain
import com.fentatra.shortlist.models.Attraction
import com.fentatra.shortlist.models.Venue
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import domain_model.meta_ranking.AttractionInfo
import domain_model.meta_ranking.VenueInfo
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Services
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class FirebaseWritesTest {
    init {
        StandIn.url()
    }

    /**
     * Listener for the attraction wrapper, whose callbacks that test does not read.
     */
    private val ignore = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {}
        override fun onCancelled(error: DatabaseError) {}
    }

    @Test
    fun theAttractionWrapperWritesAScoreThatTheAttractionRefReads() {
        val wrapper = FirebaseAttractionWrapper(Attraction(id = "K8vZ917pAn7", test = null, type = null, url = null).toDomain(), ignore)
        val before = System.currentTimeMillis()

        // Creates the record with its id and name; scores never written read back as 0.0.
        wrapper.putFirstEntry(AttractionInfo(attractionId = "K8vZ917pAn7", name = "Pale Harbor"))
        wrapper.putChildValue("K8vZ917pAn7", FirebaseConstants.SPOTIFY_CHILD_STRING, 42.0)
        wrapper.putChildValue("K8vZ917pAn7", null, 99.0)
        val info = Services.awaitOnMain(FirebaseAttractionRef(FirebaseDatabase.getInstance().getReference("attraction"))
            .get("K8vZ917pAn7")).single()

        // The timestamp is taken from the value read, because it is set when the write happens;
        // the next line only bounds it below by the clock read before the writes.
        assertEquals(AttractionInfo("K8vZ917pAn7", "Pale Harbor", 42.0, 0.0, 0.0, info.timeStamp), info)
        assertTrue(info.timeStamp >= before)
    }

    @Test
    fun theVenueWrapperWritesARatingAndFetchesTheVenue() {
        val venue = Venue(id = "KovZpZAFnIEA").toDomain()
        var fetched: DataSnapshot? = null
        val wrapper = FirebaseVenueWrapper(venue, object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { fetched = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })

        wrapper.putChildValue("KovZpZAFnIEA", FirebaseConstants.YELP_CHILD_STRING, 2.5)
        // fetchValue delivers the venue snapshot to the listener above; it is compared with the
        // Ref's read below.
        wrapper.fetchValue()
        val info = Services.awaitOnMain(FirebaseVenueRef(FirebaseDatabase.getInstance().getReference("/venue/")).get("KovZpZAFnIEA")).single()

        assertEquals(VenueInfo("KovZpZAFnIEA", "Lakefront Pavilion", 4.4, 2.5, info.timeStamp), info)
        // Five children, one for each of the five VenueInfo fields in the expected value.
        assertEquals(5L, fetched!!.childrenCount)
        assertEquals(info, fetched!!.getValue(VenueInfo::class.java))
        // An id with no record reads as a default VenueInfo, not as an error or an empty stream;
        // single would throw on either.
        assertEquals(VenueInfo(), Services.awaitOnMain(FirebaseVenueRef(FirebaseDatabase.getInstance().getReference("venue"))
            .get("none")).single())
    }
}
