/*
 * Calls three Retrofit data sources, each built with a base URL from BuildConfig, and checks how
 * each maps its JSON: attraction scores, a knowledge graph search, and an event's offers. No
 * Robolectric runner is used, so these are plain JVM tests. blockingFirst makes each call
 * synchronous, and it fails the test if the stream errors or completes empty.
 */
package com.fentatra.shortlist.data.retrofit

import com.fentatra.shortlist.BuildConfig
import com.fentatra.shortlist.data.retrofit.service.EventService
import com.fentatra.shortlist.data.retrofit.service.GraphService
import com.fentatra.shortlist.data.retrofit.service.GreatSeatService
import org.junit.Assert.assertEquals
import org.junit.Test
import testsupport.Services

class RetrofitDataSourcesTest {

    @Test
    fun attractionInfoComesFromTheScoresDatabase() {
        val info = AttractionRetrofitDataSource(Services.create(GreatSeatService::class.java) { BuildConfig.DATABASE_URL })
            .get("K8vZ9175Tr0").blockingFirst()

        assertEquals("Mara Quill", info.name)
        assertEquals(88.0, info.spotifyPopularity, 0.0)
        assertEquals(4.8, info.bazaarRating, 0.0)
        assertEquals(1514764800000L, info.timeStamp)
    }

    @Test
    fun knowledgeGraphSearchGivesTheMatchesBestFirst() {
        val graph = GraphRetrofitDataSource(Services.create(GraphService::class.java) { BuildConfig.KNOWLEDGE_GRAPH_BASE_URL })
            .search("mara quill").blockingFirst()

        assertEquals("http://schema.org/", graph.context.vocab)
        val best = graph.itemListElements!!.first()
        assertEquals("Mara Quill", best.result!!.name)
        assertEquals(listOf("MusicGroup", "Thing"), best.result!!.type)
        // Only the text before " and" is compared, so the rest of the article body does not affect
        // the test.
        assertEquals("Mara Quill is a pop singer", best.result!!.detailedDescription!!.articleBody.substringBefore(" and"))
    }

    @Test
    fun eventOffersAreMappedWithTheirPricesAndLimits() {
        val offers = EventRetrofitDataSource(Services.create(EventService::class.java) { BuildConfig.EVENTS_BASE_URL })
            .getEventOffers("vvG1IZ4fMa1Bq2").blockingFirst()

        assertEquals(listOf("vvG1IZ4fMa1Bq2-101", "vvG1IZ4fMa1Bq2-201", "vvG1IZ4fMa1Bq2-FLR"), offers.metadata.offerIds)
        // The third offer; its first price carries both the total and the first fee checked below.
        val floor = offers.offers[2].attributes
        assertEquals("377.75" to "Floor", floor.prices[0].total to floor.name)
        assertEquals("28.75", floor.prices[0].fees[0].value)
        assertEquals(listOf("area-101", "area-201", "area-FLR"), offers.embedded.areas.data.map { it.id })
        // The event's ticket limit is mapped along with the offers.
        assertEquals(8, offers.limits.max)
    }
}
