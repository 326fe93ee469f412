package com.fentatra.shortlist.mapper

import com.fentatra.shortlist.models.Address
import com.fentatra.shortlist.models.BoxOfficeInfo
import com.fentatra.shortlist.models.City
import com.fentatra.shortlist.models.Classification
import com.fentatra.shortlist.models.Country
import com.fentatra.shortlist.models.Dates
import com.fentatra.shortlist.models.Dma
import com.fentatra.shortlist.models.Embedded
import com.fentatra.shortlist.models.GeneralInfo
import com.fentatra.shortlist.models.Genre
import com.fentatra.shortlist.models.Image
import com.fentatra.shortlist.models.Links
import com.fentatra.shortlist.models.Location
import com.fentatra.shortlist.models.Market
import com.fentatra.shortlist.models.Next
import com.fentatra.shortlist.models.Page
import com.fentatra.shortlist.models.PriceRange
import com.fentatra.shortlist.models.Promoter
import com.fentatra.shortlist.models.Public
import com.fentatra.shortlist.models.References
import com.fentatra.shortlist.models.Sales
import com.fentatra.shortlist.models.Segment
import com.fentatra.shortlist.models.Self
import com.fentatra.shortlist.models.Source
import com.fentatra.shortlist.models.Start
import com.fentatra.shortlist.models.State
import com.fentatra.shortlist.models.Status
import com.fentatra.shortlist.models.SubGenre
import com.fentatra.shortlist.models.Subtype
import com.fentatra.shortlist.models.Type
import com.fentatra.shortlist.models.Venue

import domain_model.discover.Attraction
import domain_model.discover.DiscoverEventsResponse
import domain_model.discover.Event
import domain_model.discover.InventoryResponse

/**
 * Each of the three parts falls back to mapping a freshly constructed model, so a response whose
 * body had none of them still yields a full domain object, for example a Page with number, size,
 * totalElements and totalPages all 0 when the new Page leaves them null.
 */
fun com.fentatra.shortlist.models.DiscoverEventsResponse.toDomain(): DiscoverEventsResponse {
    return DiscoverEventsResponse(
        embedded = _embedded?.toDomain() ?: Embedded().toDomain(),
        links = _links?.toDomain() ?: Links().toDomain(),
        page = page?.toDomain() ?: Page().toDomain()
    )
}

fun com.fentatra.shortlist.models.Attraction.toDomain(): Attraction {
    // Classifications and images are copied into new ArrayLists one element at a time, in source
    // order; a null source list and an empty one both end up as an empty list, so the domain side
    // cannot tell a missing field from an empty one.
    val domainList = ArrayList<domain_model.discover.Classification>()
    classifications?.forEach { domainList.add(it.toDomain()) }
    val domainImageList = ArrayList<domain_model.discover.Image>()
    images?.forEach { domainImageList.add(it.toDomain()) }
    return Attraction(
        active = active ?: false,
        classifications = domainList,
        href = href ?: "",
        id = id ?: "",
        images = domainImageList,
        _links = _links?.toDomain() ?: Links().toDomain(),
        locale = locale ?: "",
        name = name ?: "",
        references = references?.toDomain() ?: References().toDomain(),
        source = source?.toDomain() ?: Source().toDomain(),
        test = test ?: false,
        type = type ?: "",
        url = url ?: ""
    )
}


/**
 * Follows the same pattern as the Attraction mapping with a third list, priceRanges; an event
 * whose priceRanges is null gets an empty list, not a zero-priced entry.
 */
fun com.fentatra.shortlist.models.Event.toDomain(): Event {
    val domainClassifications = ArrayList<domain_model.discover.Classification>()
    classifications?.forEach { domainClassifications.add(it.toDomain()) }
    val domainImageList = ArrayList<domain_model.discover.Image>()
    images?.forEach { domainImageList.add(it.toDomain()) }
    val domainPriceList = ArrayList<domain_model.discover.PriceRange>()
    priceRanges?.forEach { domainPriceList.add(it.toDomain()) }

    return Event(
        active = active ?: false,
        classifications = domainClassifications,
        dates = dates?.toDomain() ?: Dates().toDomain(),
        _embedded = _embedded?.toDomain() ?: Embedded().toDomain(),
        id = id ?: "",
        images = domainImageList,
        info = info ?: "",
        _links = _links?.toDomain() ?: Links().toDomain(),
        locale = locale ?: "",
        name = name ?: "",
        pleaseNote = pleaseNote ?: "",
        priceRanges = domainPriceList,
        promoter = promoter?.toDomain() ?: Promoter().toDomain(),
        references = references?.toDomain() ?: References().toDomain(),
        sales = sales?.toDomain() ?: Sales().toDomain(),
        source = source?.toDomain() ?: Source().toDomain(),
        test = test ?: false,
        type = type ?: "",
        url = url ?: ""
    )
}

/**
 * Only the public sale window is carried over; a null one becomes the mapping of a new Public,
 * whose strings default to "" and whose startTBD defaults to false when left null.
 */
fun Sales.toDomain(): domain_model.discover.Sales {
    return domain_model.discover.Sales(
        `public` = `public`?.toDomain() ?: Public().toDomain()
    )
}

/**
 * Builds three independent lists whose order follows the source, because forEach walks each list
 * in sequence and add appends; attractions and events recurse into their own mappings, which may
 * map a nested Links or Embedded again.
 */
fun Embedded.toDomain(): domain_model.discover.Embedded {
    val domainAttractions = ArrayList<Attraction>()
    attractions?.forEach { domainAttractions.add(it.toDomain()) }
    val domainVenues = ArrayList<domain_model.discover.Venue>()
    venues?.forEach { domainVenues.add(it.toDomain()) }
    val domainEvents = ArrayList<Event>()
    events?.forEach { domainEvents.add(it.toDomain()) }
    return domain_model.discover.Embedded(
        attractions = domainAttractions,
        events = domainEvents,
        venues = domainVenues
    )
}

/**
 * The domain Links always holds next and self objects, even when the source omits them: a missing
 * next gives href "" and templated false when the new Next leaves both null, so callers see an
 * empty href rather than null.
 */
fun Links.toDomain(): domain_model.discover.Links {
    val domainAttractions = ArrayList<domain_model.discover.Attraction>()
    attractions?.forEach { domainAttractions.add(it.toDomain()) }
    val domainVenues = ArrayList<domain_model.discover.Venue>()
    venues?.forEach { domainVenues.add(it.toDomain()) }
    return domain_model.discover.Links(
        attractions = domainAttractions,
        next = next?.toDomain() ?: Next().toDomain(),
        self = self?.toDomain() ?: Self().toDomain(),
        venues = domainVenues
    )
}

/**
 * dmas and markets are rebuilt as lists, while every other nested object falls back to the mapping
 * of a no-argument instance; a venue with no address therefore still gets an Address whose line1
 * and line2 are "" when that instance leaves them null.
 */
fun Venue.toDomain(): domain_model.discover.Venue {
    val domainDmaList = ArrayList<domain_model.discover.Dma>()
    dmas?.forEach { domainDmaList.add(it.toDomain()) }
    val domainMarketList = ArrayList<domain_model.discover.Market>()
    markets?.forEach { domainMarketList.add(it.toDomain()) }

    return domain_model.discover.Venue(
        accessibleSeatingDetail = accessibleSeatingDetail ?: "",
        active = active ?: false,
        address = address?.toDomain() ?: Address().toDomain(),
        boxOfficeInfo = boxOfficeInfo?.toDomain() ?: BoxOfficeInfo().toDomain(),
        city = city?.toDomain() ?: City().toDomain(),
        country = country?.toDomain() ?: Country().toDomain(),
        dmas = domainDmaList,
        generalInfo = generalInfo?.toDomain() ?: GeneralInfo().toDomain(),
        href = href ?: "",
        id = id ?: "",
        _links = _links?.toDomain() ?: Links().toDomain(),
        locale = locale ?: "",
        location = location?.toDomain() ?: Location().toDomain(),
        markets = domainMarketList,
        name = name ?: "",
        parkingDetail = parkingDetail ?: "",
        postalCode = postalCode ?: "",
        references = references?.toDomain() ?: References().toDomain(),
        source = source?.toDomain() ?: Source().toDomain(),
        state = state?.toDomain() ?: State().toDomain(),
        test = test ?: false,
        timezone = timezone ?: "",
        type = type ?: "",
        url = url ?: ""
    )
}

fun Address.toDomain(): domain_model.discover.Address {
    return domain_model.discover.Address(
        line1 = line1 ?: "",
        line2 = line2 ?: ""
    )
}

fun Country.toDomain(): domain_model.discover.Country {
    return domain_model.discover.Country(
        countryCode = countryCode ?: "",
        name = name ?: ""
    )
}

/**
 * A missing genre, segment, subGenre, subType or type becomes an object whose id and name are ""
 * when the new instance leaves them null, and primary defaults to false, so a classification
 * without the flag is not marked primary.
 */
fun Classification.toDomain(): domain_model.discover.Classification {
    return domain_model.discover.Classification(
        genre = genre?.toDomain() ?: Genre().toDomain(),
        primary = primary ?: false,
        segment = segment?.toDomain() ?: Segment().toDomain(),
        subGenre = subGenre?.toDomain() ?: SubGenre().toDomain(),
        subType = subType?.toDomain() ?: Subtype().toDomain(),
        type = type?.toDomain() ?: Type().toDomain()
    )
}

fun City.toDomain(): domain_model.discover.City {
    return domain_model.discover.City(
        name = name ?: ""
    )
}

fun BoxOfficeInfo.toDomain(): domain_model.discover.BoxOfficeInfo {
    return domain_model.discover.BoxOfficeInfo(
        acceptedPaymentDetail = acceptedPaymentDetail ?: "",
        openHoursDetail = openHoursDetail ?: "",
        phoneNumberDetail = phoneNumberDetail ?: "",
        willCallDetail = willCallDetail ?: ""
    )
}

fun Promoter.toDomain(): domain_model.discover.Promoter {
    return domain_model.discover.Promoter(
        description = description ?: "",
        id = id ?: "",
        name = name ?: ""
    )
}

/**
 * Missing bounds become 0.0 independently, so a source with min 25.0 and no max maps to min 25.0
 * and max 0.0; a zero max therefore does not by itself mean the price was zero.
 */
fun PriceRange.toDomain(): domain_model.discover.PriceRange {
    return domain_model.discover.PriceRange(
        currency = currency ?: "",
        max = max ?: 0.0,
        min = min ?: 0.0,
        type = type ?: ""
    )
}

/**
 * All four counters are Long and default to 0L, so a response without page data maps to number 0,
 * size 0 and totalPages 0, the same values a genuinely empty result would carry.
 */
fun Page.toDomain(): domain_model.discover.Page {
    return domain_model.discover.Page(
        number = number ?: 0L,
        size = size ?: 0L,
        totalElements = totalElements ?: 0L,
        totalPages = totalPages ?: 0L
    )
}

fun Next.toDomain(): domain_model.discover.Next {
    return domain_model.discover.Next(
        href = href ?: "",
        templated = templated ?: false
    )
}

fun Location.toDomain(): domain_model.discover.Location {
    return domain_model.discover.Location(
        latitude = latitude ?: "",
        longitude = longitude ?: ""
    )
}

/**
 * Market id is numeric, unlike the string ids of the other types, so it defaults to 0 instead of
 * "".
 */
fun Market.toDomain(): domain_model.discover.Market {
    return domain_model.discover.Market(
        name = name ?: "",
        id = id ?: 0
    )
}

fun Genre.toDomain(): domain_model.discover.Genre {
    return domain_model.discover.Genre(
        id = id ?: "",
        name = name ?: ""
    )
}

fun GeneralInfo.toDomain(): domain_model.discover.GeneralInfo {
    return domain_model.discover.GeneralInfo(
        childRule = childRule ?: ""
    )
}

/**
 * Missing dimensions become 0L, so an image that arrives with only a url maps to width 0, height
 * 0, ratio "" and fallback false.
 */
fun Image.toDomain(): domain_model.discover.Image {
    return domain_model.discover.Image(
        fallback = fallback ?: false,
        height = height ?: 0L,
        ratio = ratio ?: "",
        url = url ?: "",
        width = width ?: 0L
    )
}

fun Dma.toDomain(): domain_model.discover.Dma {
    return domain_model.discover.Dma(
        id = id ?: ""
    )
}

/**
 * A missing start or status becomes the mapping of a new instance, and a missing timezone becomes
 * "".
 */
fun Dates.toDomain(): domain_model.discover.Dates {
    return domain_model.discover.Dates(
        start = start?.toDomain() ?: Start().toDomain(),
        status = status?.toDomain() ?: Status().toDomain(),
        timezone = timezone ?: ""
    )
}

fun Type.toDomain(): domain_model.discover.Type {
    return domain_model.discover.Type(
        id = id ?: "",
        name = name ?: ""
    )
}

fun Subtype.toDomain(): domain_model.discover.Subtype {
    return domain_model.discover.Subtype(
        id = id ?: "",
        name = name ?: ""
    )
}

fun SubGenre.toDomain(): domain_model.discover.SubGenre {
    return domain_model.discover.SubGenre(
        id = id ?: "",
        name = name ?: ""
    )
}

fun Status.toDomain(): domain_model.discover.Status {
    return domain_model.discover.Status(
        code = code ?: ""
    )
}

fun State.toDomain(): domain_model.discover.State {
    return domain_model.discover.State(
        name = name ?: "",
        stateCode = stateCode ?: ""
    )
}

/**
 * Each of the four Boolean flags defaults to false and the three strings default to "", so a start
 * whose source gave only dateTime keeps that value and reports every flag as false.
 */
fun Start.toDomain(): domain_model.discover.Start {
    return domain_model.discover.Start(
        dateTBA = dateTBA ?: false,
        dateTBD = dateTBD ?: false,
        dateTime = dateTime ?: "",
        locale = locale ?: "",
        localTime = localTime ?: "",
        noSpecificTime = noSpecificTime ?: false,
        timeTBA = timeTBA ?: false
    )
}

fun Source.toDomain(): domain_model.discover.Source {
    return domain_model.discover.Source(
        id = id ?: "",
        name = name ?: ""
    )
}

fun Self.toDomain(): domain_model.discover.Self {
    return domain_model.discover.Self(
        href = href ?: "",
        templated = templated ?: false
    )
}

fun Segment.toDomain(): domain_model.discover.Segment {
    return domain_model.discover.Segment(
        id = id ?: "",
        name = name ?: ""
    )
}

/**
 * The source property TMR is read under its upper-case name and written to the domain field tmr;
 * the other three keep their names, and each defaults to "".
 */
fun References.toDomain(): domain_model.discover.References {
    return domain_model.discover.References(
        tmr = TMR ?: "",
        tat = tat ?: "",
        uk = uk ?: "",
        us = us ?: ""
    )
}

fun Public.toDomain(): domain_model.discover.Public {
    return domain_model.discover.Public(
        endDateTime = endDateTime ?: "",
        startDateTime = startDateTime ?: "",
        startTBD = startTBD ?: false
    )
}

/**
 * Finds the domain enum constant by the name of the source status, so the two enums must share
 * constant names; a null status is looked up as "UNKNOWN". valueOf throws IllegalArgumentException
 * when the domain enum has no constant with that name, and the exception propagates out of this
 * call. A null eventId becomes "".
 */
fun com.fentatra.shortlist.models.InventoryResponse.toDomain(): InventoryResponse {
    return InventoryResponse(
        eventId = eventId ?: "",
        status = domain_model.discover.InventoryStatus.valueOf(status?.name ?: "UNKNOWN")
    )
}
