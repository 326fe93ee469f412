/*
 * Under Robolectric, ranks six fetched events from Firebase Remote Config and Realtime Database
 * reads through the `Ranker` singleton. Because `Ranker` keeps global state, each test that uses
 * it clears it and seeds `rankContainerMap` before feeding containers. Containers only reach
 * events already in the map. The other tests check that one failed attraction read drops only that
 * attraction, that an event without a venue asks for no venue rank, and that points reach only
 * matching events, once.
 */
package use_case.rank

import com.fentatra.shortlist.BuildConfig
import com.fentatra.shortlist.common.weight
import com.fentatra.shortlist.data.firebase.FirebaseAttractionRef
import com.fentatra.shortlist.data.firebase.FirebaseVenueRef
import com.fentatra.shortlist.data.retrofit.EventRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.service.EventService
import com.fentatra.shortlist.ranking.Ranker
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.attraction.AttractionDiskDataSource
import domain_model.meta_ranking.AttractionInfo
import domain_model.meta_ranking.CommonContainer
import domain_model.meta_ranking.DataPoint
import domain_model.meta_ranking.Origin
import domain_model.meta_ranking.RankContainer
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Services

@RunWith(RobolectricTestRunner::class)
class RankingTest {
    /**
     * A field initializer, so the events are fetched again for each test method.
     */
    private val events = EventRetrofitDataSource(Services.create(EventService::class.java) { BuildConfig.EVENTS_BASE_URL })
        .getEvents(mapOf("city" to "New York", "size" to "6")).blockingFirst().embedded.events

    @Test
    fun eventsAreRankedByTheWeightedScoresOfTheirAttractionAndVenue() {
        val config = FirebaseRemoteConfig.getInstance()
        val fetch = config.fetch(0)
        // The callable polls the fetch task on a worker thread while `awaitOnMain` idles the main
        // looper, so the task can complete.
        Services.awaitOnMain(Observable.fromCallable { while (!fetch.isComplete) Thread.sleep(10); fetch.isSuccessful })
        // Activates the fetched values before ranking reads them.
        config.activateFetched()
        val database = FirebaseDatabase.getInstance()
        val ranks = GetRanks(GetAttractionRanks(FirebaseAttractionRef(database.getReference("attraction"))),
            GetVenueRanks(FirebaseVenueRef(database.getReference("venue"))))

        // One response from attraction ranks and one from venue ranks, as 650 expects.
        val responses = Services.awaitOnMain(ranks.execute(GetRanks.Request(events)))
        Ranker.clearEventState()
        // Seeding must come first, or the containers fed below would find no events.
        events.forEach { Ranker.rankContainerMap[it] = RankContainer(it, null, null) }
        responses.flatMap { it.containers }.forEach { Ranker.onContainerAvailable(it) }
        val ranked = Ranker.getRankedEventList(Ranker.rankContainerMap.values.toList())

        assertEquals(2, responses.size)
        assertEquals(listOf("Mara Quill", "Kilo Verse with Neon Orchard", "The Velvet Lanterns with Pale Harbor",
            "Low Tide Collective", "Dusty Meridian", "Benny Sparks"), ranked.map { it.event.name })
        // spotify 88 of 100 at 30, bazaar 4.8 of 5 at 20, places 4.5 of 5 at 15, yelp 4.0 of 5 at 15
        assertEquals(71.1, ranked[0].rank, 0.2)
        // One data point per origin.
        assertEquals(4, ranked[0].dataPoints.size)
    }

    @Test
    fun aFailedAttractionReadLeavesTheOthersRanked() {
        // A disk source that fails for one attraction key and gives popularity 50.0 for every
        // other key.
        val disk = object : AttractionDiskDataSource {
            override fun get(key: String): Observable<AttractionInfo> =
                if (key == "K8vZ9175Tr0") Observable.error(IllegalStateException("read failed"))
                else Observable.just(AttractionInfo(attractionId = key, spotifyPopularity = 50.0))
            override fun getAll(): Observable<List<AttractionInfo>> = TODO()
            override fun put(key: String, value: AttractionInfo): Observable<AttractionInfo> = TODO()
            override fun remove(key: String): Observable<AttractionInfo> = TODO()
        }

        // No Firebase is involved here, so `blockingFirst` works without idling the looper.
        val containers = GetAttractionRanks(disk).execute(GetRanks.Request(events)).blockingFirst().containers

        // The failing key's container is missing, the others are still returned, and the error
        // does not end the stream.
        assertEquals(events.size - 1, containers.size)
        assertTrue(containers.none { it.attractionId == "K8vZ9175Tr0" })
    }

    @Test
    fun anEventWithoutVenueGetsNoVenueRanks() {
        // A copy of the first event with an empty venue list.
        val venueless = events[0].copy(_embedded = events[0]._embedded.copy(venues = emptyList()))

        val containers = Services.awaitOnMain(GetVenueRanks(FirebaseVenueRef(FirebaseDatabase.getInstance().getReference("venue")))
            .execute(GetRanks.Request(listOf(venueless, events[1])))).single().containers

        // Only the second event's venue is read.
        assertEquals(listOf("KovZpZA7AAEA"), containers.map { it.venueId })
    }

    @Test
    fun pointsReachOnlyTheEventsOfTheirAttractionOrVenueOnce() {
        Ranker.clearEventState()
        // Only the first two events are seeded.
        events.take(2).forEach { Ranker.rankContainerMap[it] = RankContainer(it, null, null) }
        val spotify = DataPoint(Origin.spotify, 50.0, 100.0)

        // The same point appears twice in one container.
        Ranker.onContainerAvailable(CommonContainer(attractionId = "K8vZ9175Tr0", dataPoints = mutableListOf(spotify, spotify)))
        Ranker.onContainerAvailable(CommonContainer(attractionId = "K8vZ917KqeV", dataPoints = mutableListOf(spotify)))
        Ranker.onContainerAvailable(CommonContainer(venueId = "KovZpZAEdFtJ", dataPoints = mutableListOf(DataPoint(Origin.yelp, 4.0, 5.0))))

        // Each seeded event gets only the origins matching its own attraction or venue, and the
        // doubled point lands once.
        assertEquals(listOf(listOf(Origin.yelp), listOf(Origin.spotify)), events.take(2).map { e -> Ranker.rankContainerMap[e]!!.dataPoints.map { it.origin } })
        // Points from the dummy origin weigh nothing, so they never change a rank.
        assertEquals(0.0, DataPoint(Origin.dummy, 5.0, 5.0).weight().toDouble(), 0.0)
    }
}
