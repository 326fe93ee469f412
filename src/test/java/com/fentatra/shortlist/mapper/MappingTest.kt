package com.fentatra.shortlist.mapper

import com.fentatra.shortlist.models.Attributes
import com.fentatra.shortlist.models.DiscoverEventsResponse
import com.fentatra.shortlist.models.Embedded
import com.fentatra.shortlist.models.Event
import com.fentatra.shortlist.models.EventOffersResponse
import com.fentatra.shortlist.models.OffersItem
import com.fentatra.shortlist.models.GpsToMarket
import com.fentatra.shortlist.models.InventoryResponse
import com.fentatra.shortlist.models.InventoryStatus
import com.fentatra.shortlist.models.PriceRange
import com.fentatra.shortlist.models.TopSellerResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class MappingTest {

    @Test
    fun absentPartsOfAnEventsAnswerBecomeEmptyValues() {
        // Only an id and a price maximum are given; name, dates, attractions, links and page are
        // null.
        val response = DiscoverEventsResponse(_embedded = Embedded(events = mutableListOf(
            Event(id = "E1", priceRanges = listOf(PriceRange(max = 50.0))))), _links = null, page = null).toDomain()

        val event = response.embedded.events.single()
        assertEquals(listOf("E1", "", ""), listOf(event.id, event.name, event.dates.start.dateTime))
        // The missing minimum becomes 0.0 and the given maximum of 50.0 is kept.
        assertEquals(0.0 to 50.0, event.priceRanges[0].min to event.priceRanges[0].max)
        assertEquals(emptyList<Any>(), event._embedded.attractions)
        assertEquals(0L, response.page.totalPages)
    }

    @Test
    fun inventoryWithoutStatusIsUnknown() {
        // A null status maps to UNKNOWN, and a given status passes through unchanged.
        assertEquals(InventoryStatus.UNKNOWN, InventoryResponse("E1", null).toDomain().status)
        assertEquals(InventoryStatus.FEW_TICKETS_LEFT, InventoryResponse("E1", InventoryStatus.FEW_TICKETS_LEFT).toDomain().status)
    }

    @Test
    fun absentTopSellersAndMarketGiveDefaults() {
        val sellers = TopSellerResponse().toDomain()

        assertEquals(emptyList<Any>(), sellers.topsellingRecommendations.artists)
        // The request's logtag falls back to "demo-client".
        assertEquals("demo-client", sellers.request.logtag)
        assertEquals(0, GpsToMarket().toDomain().market.id)
    }

    @Test
    fun absentPartsOfAnOffersAnswerBecomeEmptyValuesAndTheDefaultCurrency() {
        // The offers list holds a null entry and an offer without a currency.
        val offers = EventOffersResponse(offers = listOf(OffersItem(id = "O1", attributes = Attributes(currency = null)), null)).toDomain()

        // The null entry is dropped, leaving only O1.
        assertEquals(listOf("O1"), offers.offers.map { it.id })
        // A null currency becomes "usd".
        assertEquals("usd", offers.offers[0].attributes.currency)
        assertEquals(emptyList<Any>(), offers.embedded.areas.data)
        // Missing limits give a maximum of 0.
        assertEquals(0, offers.limits.max)
    }
}
