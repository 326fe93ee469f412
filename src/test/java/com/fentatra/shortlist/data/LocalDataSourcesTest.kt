/*
 * Exercises the local data sources with no server: the in-memory event cache, the
 * SharedPreferences wrapper, and the location use case on a device without a position. Each stream
 * is collected into a list. An empty list therefore means the source completed without emitting,
 * which tells a miss apart from an error, since an error would throw out of blockingGet.
 */
package com.fentatra.shortlist.data

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.fentatra.shortlist.data.firebase.FirebaseEventDataSource
import com.fentatra.shortlist.data.location.AndroidLocationService
import com.fentatra.shortlist.data.lru.EventLruDataSource
import com.fentatra.shortlist.data.preference.SimplePreference
import com.fentatra.shortlist.mapper.toDomain
import com.fentatra.shortlist.models.Event
import domain_model.discover.Location
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Services
import use_case.location.GetLocation

@RunWith(RobolectricTestRunner::class)
class LocalDataSourcesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theEventCacheKeepsEventsAndAnswersNothingForAMiss() {
        val cache = EventLruDataSource()
        val event = Event(id = "e1", name = "One").toDomain()

        // Before any put, get completes empty rather than failing, and put itself emits nothing.
        assertEquals(emptyList<Any>(), cache.get("e1").toList().blockingGet())
        assertEquals(emptyList<Any>(), cache.put("e1", event).toList().blockingGet())
        assertEquals(listOf(event), cache.get("e1").toList().blockingGet())
        // getAll emits the whole cache as one list, hence a list inside a list.
        assertEquals(listOf(listOf(event)), cache.getAll().toList().blockingGet())
        // remove emits the removed event once; a second remove finds nothing and completes empty.
        assertEquals(listOf(event), cache.remove("e1").toList().blockingGet())
        assertEquals(emptyList<Any>(), cache.remove("e1").toList().blockingGet())
        // FirebaseEventDataSource built with no arguments also completes without emitting for this
        // id.
        assertEquals(emptyList<Any>(), FirebaseEventDataSource().get("e1").toList().blockingGet())
    }

    @Test
    fun preferencesKeepValuesAndReadDefaultsForAbsentKeys() {
        val preference = SimplePreference(context.getSharedPreferences("test", Context.MODE_PRIVATE))

        // Keys never written read as -1, false and the empty string, not as errors or null.
        assertEquals(listOf(-1, false, ""), listOf(preference.getInt("n"), preference.getBoolean("b"), preference.getString("s")))
        preference.putInt("n", 3)
        preference.putBoolean("b", true)
        preference.putString("s", "Chicago")
        assertEquals(listOf(3, true, "Chicago"), listOf(preference.getInt("n"), preference.getBoolean("b"), preference.getString("s")))
    }

    @Test
    fun getLocationFallsBackToAnEmptyPositionWhenTheDeviceHasNone() {
        // awaitOnMain collects every emitted result. Robolectric's location service has no last
        // known position, so one result with empty coordinates is expected.
        val locations = Services.awaitOnMain(GetLocation(AndroidLocationService(context)).execute(GetLocation.Request()))

        assertEquals(listOf(Location("", "")), locations.map { it.location })
    }
}
