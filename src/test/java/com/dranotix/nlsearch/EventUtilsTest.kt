/*
 * Tests EventUtils, ImageUtil, Strings and the list and venue extensions against a search result
 * that Gson reads from an inline JSON string. The first event is full, with three venues of
 * falling detail and images of several ratios and heights. The second has empty lists, so one
 * fixture covers both the facts and the empty cases. Each test parses its own copy through
 * result().
 */
package com.dranotix.nlsearch

import com.dranotix.nlsearch.domain.addToFront
import com.dranotix.nlsearch.domain.cityState
import com.dranotix.nlsearch.domain.discovery.EventSearchResult
import com.dranotix.nlsearch.domain.discovery.EventSearchResult.Images
import com.dranotix.nlsearch.domain.findAndRemove
import com.dranotix.nlsearch.domain.scrubSpecialChars
import com.dranotix.nlsearch.domain.util.EventUtils
import com.dranotix.nlsearch.domain.util.ImageUtil
import com.dranotix.nlsearch.domain.util.Strings
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class EventUtilsTest {

    /**
     * Two 16_9 images share the top height of 1152, so the tests can see which of two equal images
     * is returned. The 4_3 image is the shortest, yet it wins wherever 4_3 is preferred.
     */
    private val json = """{"_embedded": {"events": [
        {"id": "e1", "name": "Adele", "info": "doors at 7", "_links": {"self": "x"}, "sales": {}, "classifications": [],
         "images": [{"ratio": "4_3", "height": 300}, {"ratio": "16_9", "height": 576}, {"ratio": "16_9", "height": 1152},
                    {"ratio": "16_9", "height": 1152}],
         "_embedded": {
           "venues": [{"name": "TD Garden", "address": {"line1": "100 Legends Way"}, "city": {"name": "Boston"},
                       "state": {"name": "Massachusetts", "stateCode": "MA"}, "dmas": [], "parkingDetail": "lot"},
                      {"city": {"name": "Cambridge"}}, {}],
           "attractions": [{"name": "Adele", "_links": {}, "images": [{"ratio": "3_2", "height": 10}, {"ratio": "4_3", "height": 20}]}]}},
        {"id": "e2", "name": "No images", "images": [], "_embedded": {"venues": [], "attractions": []}}]},
      "_links": {"next": "y"}}"""

    private fun result() = Gson().fromJson(json, EventSearchResult::class.java)

    @Test
    fun factsOfASearchResult() {
        val r = result()
        val e = EventUtils.getFirstEvent(r)!!
        assertEquals("Adele", EventUtils.getEventName(e))
        assertEquals(2, EventUtils.getEventCt(r))
        assertTrue(EventUtils.hasEvent(r, 1))
        // hasEvent takes a zero-based index: 1 is the second event, and 2 is past the end.
        assertFalse(EventUtils.hasEvent(r, 2))
        assertSame(r.embedded.events[1], EventUtils.getEvent(r, 1))
        assertNull(EventUtils.getEvent(r, 2))
        assertSame(r.embedded.events[1], EventUtils.getEventByDiscoId(r, "e2"))
        assertNull(EventUtils.getEventByDiscoId(r, "e3"))
        assertEquals("TD Garden", EventUtils.getVenueName(e))
        assertEquals("TD Garden", EventUtils.getFirstVenueName(e))
        assertTrue(EventUtils.hasState(e))
        assertEquals("Adele", EventUtils.getFirstAttractionName(e))
        assertEquals(listOf("TD Garden  \n100 Legends Way  \nBoston  \nMA", "Cambridge", ""), EventUtils.getEventAddress(e))
        // cityState uses the state's full name, not its code.
        assertEquals("Boston, Massachusetts", e._embedded.venues[0].cityState())
    }

    @Test
    fun emptyOrMissingPartsGiveNoFacts() {
        val none = result().embedded.events[1]
        assertFalse(EventUtils.hasVenue(none))
        assertFalse(EventUtils.hasState(none))
        assertNull(EventUtils.getVenueName(none))
        assertNull(EventUtils.getFirstAttractionName(none))
        assertNull(EventUtils.getFirstAttraction(none))
        // An event with an empty venue list gives null, not an empty list.
        assertNull(EventUtils.getEventAddress(none))

        assertFalse(EventUtils.hasEvents(EventSearchResult()))
        assertNull(EventUtils.getFirstEvent(null))
        assertEquals(0, EventUtils.getEventCt(EventSearchResult()))
        assertNull(EventUtils.getFirstVenueName(EventSearchResult.Event()))
    }

    @Test
    fun slimmingDropsDetailsAndKeepsTheLargestImages() {
        val r = EventUtils.slimData(result())
        val (e, bare) = r.embedded.events
        assertNull(r._links)
        assertTrue(listOf(e._links, e.info, e.sales, e.classifications).all { it == null })
        // Only one 1152 image is left. The 4_3 image, the 576 image and the second 1152 image are
        // gone.
        assertEquals(listOf(1152), e.images.map { it.height })
        // Of the attraction's images only the taller 4_3 one, height 20, remains, and the
        // attraction's links are cleared.
        assertEquals(listOf(20), e._embedded.attractions[0].images.map { it.height })
        assertNull(e._embedded.attractions[0]._links)
        val v = e._embedded.venues[0]
        // Venue dmas and parkingDetail are dropped, while the address stays.
        assertTrue(v.dmas == null && v.parkingDetail == null)
        assertEquals("100 Legends Way", v.address.line1)

        // an event without images stays without, and image look-ups still answer
        assertTrue(bare.images.isEmpty())
        // ImageUtil returns null rather than failing on an event with no images.
        assertNull(ImageUtil.getLargest4_3OrBest(bare))

        // an event without venues and attractions, or without images, is slimmed too
        val partial = Gson().fromJson("""{"_embedded": {"events": [{"id": "e3", "images": [{"ratio": "4_3", "height": 300}]},
            {"id": "e4", "sales": {}, "_embedded": {"venues": [{"dmas": []}]}}]}}""", EventSearchResult::class.java)
        // Slimming still works for an event without _embedded or one without images. The lone
        // image is kept, and sales and dmas are still cleared.
        val (noEmbedded, noImages) = EventUtils.slimData(partial).embedded.events
        assertEquals(listOf(300), noEmbedded.images.map { it.height })
        assertTrue(noImages.sales == null && noImages._embedded.venues[0].dmas == null)
    }

    @Test
    fun largestImageOfARatioElseTheLargestOfAny() {
        val e = result().embedded.events[0]
        val imgs = e.images
        // 4_3 is preferred even though the 16_9 images are taller. For 16_9, assertSame shows that
        // the first of the two 1152 images is the one returned.
        assertSame(imgs[0], ImageUtil.getLargest4_3OrBest(e))
        assertSame(imgs[2], ImageUtil.getLargest16_9OrBest(e))
        assertSame(imgs[2], ImageUtil.getLargestForRatio(imgs, "16_9"))
        // A ratio with no image gives null, not a fallback to another ratio.
        assertNull(ImageUtil.getLargestForRatio(imgs, "3_2"))
        assertSame(imgs[2], ImageUtil.getLargestImage(imgs))

        val attractionImages = e._embedded.attractions[0].images
        assertSame(attractionImages[1], ImageUtil.getLargest4_3OrBest(attractionImages))
        val noFourThree = listOf(Images().apply { ratio = "16_9"; height = 5 }, Images().apply { ratio = "3_2"; height = 9 })
        // With no 4_3 image the tallest image of any ratio wins, so 3_2 at height 9 beats 16_9 at
        // height 5. The 16_9 lookup falls back the same way.
        assertSame(noFourThree[1], ImageUtil.getLargest4_3OrBest(noFourThree))
        assertSame(noFourThree[1], ImageUtil.getLargest16_9OrBest(EventSearchResult.Event().apply { images = listOf(noFourThree[1]) }))
        // A new Event whose images were never set gives null.
        assertNull(ImageUtil.getLargestImage(EventSearchResult.Event()))
    }

    @Test
    fun stringAndListHelpers() {
        // toCsv joins with commas and no spaces. toString of null gives "".
        assertEquals("1,2,3", Strings.toCsv(listOf(1, 2, 3)))
        assertEquals("", Strings.toString(null, ';'))
        assertTrue(Strings.allNotEmpty("a", "b"))
        assertFalse(Strings.allNotEmpty("a", ""))
        assertTrue(Strings.isEmpty(null) && Strings.isNotEmpty("a"))

        val list = mutableListOf(1, 2, 3, 2)
        list.addToFront(0)
        // After addToFront the list is [0, 1, 2, 3, 2]. findAndRemove removes and returns only the
        // first 2, leaving the later one. No match gives null and leaves the list as it was.
        assertEquals(2, list.findAndRemove { it == 2 })
        assertNull(list.findAndRemove { it == 9 })
        assertEquals(listOf(0, 1, 3, 2), list)

        // The parenthesised part and the trailing space are stripped.
        assertEquals("Hamilton", "Hamilton (Touring) ".scrubSpecialChars())
    }
}
