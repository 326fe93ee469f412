package com.fentatra.shortlist

/**
 * The build's constants, written by hand (this Maven build has no Android Gradle plugin to generate them).
 *
 * Settings: every host the program calls has its base URL here, in this one place. Each points at the
 * stand-in server on this machine (stubs/java/standin/StandInServer.java), whose address is the system
 * property `shortlist.server` (default http://127.0.0.1:8089/). They are read on each use, so a test
 * that starts the stand-in server on a free port sets the property first.
 */
object BuildConfig {
    @JvmField val DEBUG = true
    @JvmField val APPLICATION_ID = "com.fentatra.shortlist"
    @JvmField val BUILD_TYPE = "debug"
    @JvmField val VERSION_CODE = 1
    @JvmField val VERSION_NAME = "1.0"
    @JvmField val ENABLE_CRASHLYTICS = false

    @JvmStatic val SERVER_URL: String get() = System.getProperty("shortlist.server", "http://127.0.0.1:8089/")

    /** The partner ticketing API (`PartnerModule`); its paths begin with `/partners/v1/`. */
    @JvmStatic val PARTNER_BASE_URL: String get() = SERVER_URL

    /** The events API (`EventService`): events search, inventory status and event offers. */
    @JvmStatic val EVENTS_BASE_URL: String get() = SERVER_URL
    /** The events API's key, sent with the inventory status and top-picks requests. */
    @JvmField val EVENTS_API_KEY = "shortlist"
    /** The market of a position, asked with `?latlong=<latitude>,<longitude>`. */
    @JvmStatic val MARKET_URL: String get() = SERVER_URL + "discovery/v2/markets"
    /** The top sellers of a market, asked with `?marketId=<id>`. */
    @JvmStatic val TOP_SELLERS_URL: String get() = SERVER_URL + "recommendations/v1/top-sellers"
    /** Top picks (`TopPickService`). */
    @JvmStatic val TOP_PICKS_BASE_URL: String get() = SERVER_URL
    /** Katana, the social links of attractions (`KatanaService`). */
    @JvmStatic val KATANA_BASE_URL: String get() = SERVER_URL + "katana/"
    /** The attraction and venue scores database (Firebase Database stand-in and `GreatSeatService`). */
    @JvmStatic val DATABASE_URL: String get() = SERVER_URL + "scores/"
    /** Wikipedia (`WikipediaService`). */
    @JvmStatic val WIKIPEDIA_BASE_URL: String get() = SERVER_URL + "wikipedia/"
    /** The knowledge graph search (`GraphService`). */
    @JvmStatic val KNOWLEDGE_GRAPH_BASE_URL: String get() = SERVER_URL + "kg/"
    /** The remote config values (Firebase Remote Config stand-in). */
    @JvmStatic val REMOTE_CONFIG_URL: String get() = SERVER_URL + "remote-config/values"
}
