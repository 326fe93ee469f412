/*
 * Checks that the attraction and venue name look-ups turn a typed name into gateway ids. Each use
 * case sends one search to a DiscoveryGateway, drops a bracketed suffix such as "(Touring)" from
 * the returned names, and then keeps and orders the items by the SortStrategy it is given. A fake
 * gateway records every parameter map it receives and builds its answers from a fixed id-to-name
 * list, or fails when that list is null. The tests compare the returned ids, the cleaned names and
 * the sent parameters. They then run every strategy over one shared set of names and cover empty
 * queries, failed searches and answers without an embedded part.
 */
package com.dranotix.nlsearch

import com.dranotix.nlsearch.domain.GatewayResponse
import com.dranotix.nlsearch.domain.attraction.AttractionNameToDiscoIdsUseCase
import com.dranotix.nlsearch.domain.discovery.AttractionSearchResult
import com.dranotix.nlsearch.domain.discovery.DiscoveryGateway
import com.dranotix.nlsearch.domain.discovery.Error
import com.dranotix.nlsearch.domain.discovery.EventSearchResult
import com.dranotix.nlsearch.domain.discovery.VenueSearchResult
import com.dranotix.nlsearch.domain.sort.ExactMatchStrategy
import com.dranotix.nlsearch.domain.sort.ExactStartWithAndIncludesStrategy
import com.dranotix.nlsearch.domain.sort.IncludesStrategy
import com.dranotix.nlsearch.domain.sort.LevenshteinAndIncludesStrategy
import com.dranotix.nlsearch.domain.sort.LevenshteinRankStrategy
import com.dranotix.nlsearch.domain.sort.LevenshteinStrategy
import com.dranotix.nlsearch.domain.sort.SortStrategy
import com.dranotix.nlsearch.domain.venue.VenueNameToDiscoIdsUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The caller's side of the name look-ups: the test hands the use cases a gateway that answers from names it holds. */
class NameToDiscoIdsTest {

    /** Answers each search with fresh items made from [names] (id to name); null names fail the search. */
    private class FakeGateway(private val names: List<Pair<String, String>>?) : DiscoveryGateway {
        /**
         * Every search appends its parameter map here in call order, so a test can check both what
         * was sent and that one execute made exactly one search.
         */
        val params = mutableListOf<Map<String, String>>()

        override fun searchAttractions(params: Map<String, String>): GatewayResponse<AttractionSearchResult, Error> {
            this.params += params
            return answer { AttractionSearchResult().apply {
                embedded = AttractionSearchResult.Embedded().apply {
                    attractions = names!!.map { (id, name) -> EventSearchResult.Attractions().also { it.id = id; it.name = name } }
                }
            } }
        }

        override fun searchVenues(params: Map<String, String>): GatewayResponse<VenueSearchResult, Error> {
            this.params += params
            return answer { VenueSearchResult().apply {
                embedded = VenueSearchResult.Embedded().apply {
                    venues = names!!.map { (id, name) -> EventSearchResult.Venues().also { it.id = id; it.name = name } }
                }
            } }
        }

        /**
         * The null check runs before result() is called, so the names!! inside the builders is
         * reached only when names is set; a null list gives a 500 error response instead.
         */
        private fun <T> answer(result: () -> T): GatewayResponse<T, Error> =
            if (names == null) GatewayResponse.createError(Error(), 500, "down") else GatewayResponse(result())

        override fun searchEvents(params: Map<String, String>) = TODO()
        override fun eventDetails(eventId: String) = TODO()
        override fun getTopPick(tapId: String, paramMap: Map<String, String>) = TODO()
        override fun searchAttractionsByLegacyId(tapId: String) = TODO()
        override fun getInventoryStatus(eventIds: List<String>) = TODO()
    }

    /**
     * Reduces results to their ids so a whole order can be compared in one assertion.
     */
    private fun ids(list: List<SortStrategy.SortableByNameAndHasId>) = list.map { it.id() }

    @Test
    fun attractionNameGivesTheGatewaysAttractionsCleanedAndRanked() {
        val gateway = FakeGateway(listOf("2" to "Hamilton Leithauser", "1" to "Hamilton (Touring)",
            "3" to "The Hamiltons", "4" to "Adele"))

        // Worked example: "Hamilton (Touring)" loses its bracket and equals the query, so id 1
        // comes first; "Hamilton Leithauser" starts with the query (2); "The Hamiltons" only
        // contains it (3). "Adele" matches none and is dropped, and the gateway's order (2 first)
        // is not kept.
        val found = AttractionNameToDiscoIdsUseCase(gateway).execute("Hamilton", ExactStartWithAndIncludesStrategy())

        assertEquals(listOf("1", "2", "3"), ids(found))
        assertEquals("Hamilton", found[0].name())
        // The attraction search sends the query lowercased and asks for 20 results.
        assertEquals(listOf(mapOf("keyword" to "hamilton", "size" to "20")), gateway.params)
    }

    @Test
    fun venueNameGivesTheGatewaysVenuesCleanedAndMatched() {
        val gateway = FakeGateway(listOf("v1" to "Madison Square Garden (MSG)", "v2" to "Boston Garden"))

        // "(MSG)" is removed before the exact comparison, so v1 matches, and "Boston Garden" is
        // left out.
        val found = VenueNameToDiscoIdsUseCase(gateway).execute("Madison Square Garden", ExactMatchStrategy())

        assertEquals(listOf("v1"), ids(found))
        // The venue search sends the keyword with its case kept and without a size.
        assertEquals(listOf(mapOf("keyword" to "Madison Square Garden")), gateway.params)
    }

    @Test
    fun eachStrategyRanksTheSameAttractions() {
        val names = listOf("a" to "ABBA Gold", "b" to "Alabama", "c" to "Abbey Road", "d" to "ABBA",
            "e" to "Abacus (Tribute)", "f" to "Aba")
        // ExactMatch keeps only "Aba". The starts-with variant lists the exact match, then the
        // name starting with "aba", then the one merely holding it. IncludesStrategy keeps gateway
        // order b, e, f. LevenshteinStrategy keeps d (1 edit), e (3 once "(Tribute)" is gone) and
        // f (0) in gateway order, not by distance.
        val expected = mapOf<SortStrategy, List<String>>(
            ExactMatchStrategy() to listOf("f"),
            ExactStartWithAndIncludesStrategy() to listOf("f", "e", "b"),
            IncludesStrategy() to listOf("b", "e", "f"),
            // strictly fewer than 4 edits: "alabama" is 4 away
            LevenshteinStrategy() to listOf("d", "e", "f"),
            // all, closest first, lowercased like the query: "ABBA" is 1 away
            LevenshteinRankStrategy() to listOf("f", "d", "e", "b", "a", "c"))
        // Each strategy gets its own gateway and use case, and its class name is the assertion
        // message, so a failure names the strategy.
        for ((strategy, ids) in expected) {
            // For the ranked list the distances from "aba" are f 0, d 1, e 3, b 4, a 6 ("abba
            // gold") and c 7 ("abbey road").
            assertEquals(strategy.javaClass.simpleName, ids,
                ids(AttractionNameToDiscoIdsUseCase(FakeGateway(names)).execute("ABA", strategy)))
        }
        // close names, names holding the query, and names holding a close name ("abba gold" holds "abba"); no order
        val union = AttractionNameToDiscoIdsUseCase(FakeGateway(names)).execute("aba", LevenshteinAndIncludesStrategy())
        // e and f are both within the edit limit and also hold "aba", yet the size of 5 shows each
        // id appears once; c is neither close nor a holder.
        assertEquals(setOf("a", "b", "d", "e", "f"), ids(union).toSet())
        assertEquals(5, union.size)
    }

    @Test
    fun emptyNamesFailuresAndEmptyResults() {
        val all = FakeGateway(listOf("1" to "Adele"))
        // An empty query still searches and, under the ranking strategy, returns every item.
        assertEquals(listOf("1"), ids(AttractionNameToDiscoIdsUseCase(all).execute("", LevenshteinRankStrategy())))
        // With an empty query no keyword is sent, only the size.
        assertEquals(mapOf("size" to "20"), all.params[0])

        // A failed venue search yields an empty list.
        assertTrue(VenueNameToDiscoIdsUseCase(FakeGateway(null)).execute("x", IncludesStrategy()).isEmpty())
        // A successful search with no items yields an empty list as well.
        assertTrue(AttractionNameToDiscoIdsUseCase(FakeGateway(emptyList())).execute("x", IncludesStrategy()).isEmpty())
        // The attraction look-up must throw NotImplementedError when its search fails. If it
        // returns instead, the AssertionError is not caught by the NotImplementedError handler, so
        // the test fails.
        try {
            AttractionNameToDiscoIdsUseCase(FakeGateway(null)).execute("x", IncludesStrategy())
            throw AssertionError("a failed attraction search must throw")
        } catch (expected: NotImplementedError) {
        }

        // Delegating to FakeGateway(null) covers every other member. The two searches succeed with
        // results whose embedded part was never set, and both look-ups must treat that as no
        // items.
        val noEmbedded = object : DiscoveryGateway by FakeGateway(null) {
            override fun searchVenues(params: Map<String, String>) = GatewayResponse<VenueSearchResult, Error>(VenueSearchResult())
            override fun searchAttractions(params: Map<String, String>) = GatewayResponse<AttractionSearchResult, Error>(AttractionSearchResult())
        }
        assertTrue(VenueNameToDiscoIdsUseCase(noEmbedded).execute("x", IncludesStrategy()).isEmpty())
        assertTrue(AttractionNameToDiscoIdsUseCase(noEmbedded).execute("x", IncludesStrategy()).isEmpty())
    }
}
