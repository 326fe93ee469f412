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
}
