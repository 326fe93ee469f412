package com.dranotix.nlsearch.domain.discovery

/**
 * Keys for the parameter maps passed to DiscoveryGateway searches. The attraction use case also
 * uses KEYWORD and SIZE, so these keys are not only for event searches. Values are strings, so a
 * number such as a page size of 20 is converted with toString first. INCLUDE_TDB sends the key
 * "includeTBD".
 */
object EventSearchQueryParams {
    /**
     * Optional parameter. Filter results by attraction Id.
     * */
    val ATTRACTION_ID = "attractionId"

    /**
     * Optional parameter. Filter results by a specific classificationId.
     * */
    val CLASSIFICATION_ID = "classificationId"
    /**
     * Optional parameter. Filter results by name of the classification, segment, genre, or sub-genre.
     * */
    val CLASSIFICATION_NAME = "classificationName"
    /**
     * Optional parameter. Filter results by country. Passed as a comma separated string of ISO 3166 country codes as defined by ISO 2 characters.
     * */
    val COUNTRY_CODE = "countryCode"
    /**
     * Optional parameter. Filter results by dma id.
     * */
    val DMA_ID = "dmaId"
    /**
     * Optional parameter. Filter results by event's end datetime. Valid values: yyyy-MM-dd,yyyy-MM-ddTHH:mm:ssZ. Must be ISO 8601 format
     * */
    val END_DATE_TIME = "endDateTime"
    /**
     * Optional parameter. Whether events with a date to be determined are included.
     * */
    val INCLUDE_TDB = "includeTBD"
    /**
     * Optional parameter. Whether test events are included.
     * */
    val INCLUDE_TEST = "includeTest"
    /**
     * Optional parameter. Filter results by text indexed in a search engine’s fields.
     * */
    val KEYWORD = "keyword"
    /**
     * Optional parameter. Filter results by lat/long (latitude,longitude) of the search center
     * */
    val LAT_LONG = "latlong"
    /**
     * Optional parameter. Filter results by locale. Passed as ISO 630-1 2 character language and ISO 3166 2 alpha country code separated by an underscore.
     * */
    val LOCALE = "locale"
    /**
     * Optional parameter. Filter results by market id
     * */
    val MARKET_ID = "marketId"
    /**
     * Optional parameter. Filter results by event’s onsale end datetime. Valid values: yyyy-MM-dd,yyyy-MM-ddTHH:mm:ssZ. Must be ISO 8601 format
     * */
    val ONSALE_END_DATE_TIME = "onsaleEndDateTime"
    /**
     * Optional parameter. Filter results by event’s onsale start datetime. Valid values: yyyy-MM-dd,yyyy-MM-ddTHH:mm:ssZ. Must be ISO 8601 format
     * */
    val ONSALE_START_DATE_TIME = "onsaleStartDateTime"
    /**
     * Optional parameter. Page number to be returned. 0 index based.
     * */
    val PAGE = "page"
    /**
     * Optional parameter. The search location perimeter (by postal code)
     * */
    val POSTAL_CODE = "postalCode"
    /**
     * Optional parameter. The radius of the search perimeter specified in miles or kilometer
     * */
    val RADIUS = "radius"
    /**
     * Optional parameter. Number of results returned per page.
     * */
    val SIZE = "size"
    /**
     * Optional parameter. Order of the events to be returned. Possible Values: id, date, name, relevance, distance, name.desc, date.desc, relevance.desc, distance.desc
     * */
    val SORT = "sort"
    /**
     * Optional parameter. Filter results by source system.
     * See [Source] for the known values.
     * */
    val SOURCE = "source"

    /**
     * Constants are lowercase so that name gives the exact value to pass for SOURCE; for example,
     * Source.tmr.name is "tmr".
     */
    enum class Source {
        ticketmaster, universe, frontgate, tmr
    }
    /**
     * Optional parameter. Filter results by event’s start datetime. Valid values: yyyy-MM-dd,yyyy-MM-ddTHH:mm:ssZ. Must be ISO 8601 format
     * */
    val START_DATE_TIME = "startDateTime"
    /**
     * Optional parameter. The search location (by state code)
     * */
    val STATE_CODE = "stateCode"
    /**
     * Optional parameter. Unit of length (miles or km) used for the radius search.
     * */
    val UNIT = "unit"
    /**
     * Optional parameter. Filter results by events associated with one or more venues
     * */
    val VENUE_ID = "venueId"
}
