/*
 * Dagger module that wires the data layer: four network sources, each a thin class over a Retrofit
 * interface, two Realtime Database sources and the device location source. All network sources
 * share the Moshi from providesMoshi, and each builds its own Retrofit through service(). The
 * venue source gets its reference through a @Named binding, while the attraction source looks up
 * its node inline.
 */
package com.fentatra.shortlist.common.inject.module

import android.content.Context

import com.fentatra.shortlist.BuildConfig
import com.fentatra.shortlist.FirebaseConstants
import com.fentatra.shortlist.data.firebase.FirebaseAttractionRef
import com.fentatra.shortlist.data.firebase.FirebaseVenueRef
import com.fentatra.shortlist.data.location.AndroidLocationService
import com.fentatra.shortlist.data.retrofit.EventRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.KatanaRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.PickRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.WikipediaRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.service.EventService
import com.fentatra.shortlist.data.retrofit.service.KatanaService
import com.fentatra.shortlist.data.retrofit.service.TopPickService
import com.fentatra.shortlist.data.retrofit.service.WikipediaService
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import data.attraction.AttractionDiskDataSource
import data.event.EventNetworkDataSource
import data.location.LocationSource
import data.meta.KatanaNetworkDataSource
import data.meta.WikipediaNetworkDataSource
import data.pick.PickNetworkDataSource
import data.venue.VenueDiskDatasource

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The data sources, each host's Retrofit service at its base URL (BuildConfig, read when the
 * source is first used) and the scores database references.
 */
@Module
class DataModule {

    @Singleton
    @Provides
    fun providesMoshi(): Moshi {
        // KotlinJsonAdapterFactory lets Moshi map JSON onto Kotlin classes by reflection,
        // honouring constructor parameters and their default values.
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    @Singleton
    @Provides
    fun providesEventNetworkDataSource(moshi: Moshi): EventNetworkDataSource {
        // The four network providers differ only in base URL, service interface and wrapper class;
        // a new host follows the same pattern with its own BuildConfig field.
        return EventRetrofitDataSource(service(BuildConfig.EVENTS_BASE_URL, moshi, EventService::class.java))
    }

    @Singleton
    @Provides
    fun providesPickNetworkDataSource(moshi: Moshi): PickNetworkDataSource {
        return PickRetrofitDataSource(service(BuildConfig.TOP_PICKS_BASE_URL, moshi, TopPickService::class.java))
    }

    @Singleton
    @Provides
    fun providesKatanaNetworkDataSource(moshi: Moshi): KatanaNetworkDataSource {
        return KatanaRetrofitDataSource(service(BuildConfig.KATANA_BASE_URL, moshi, KatanaService::class.java))
    }

    @Singleton
    @Provides
    fun providesWikipediaNetworkDataSource(moshi: Moshi): WikipediaNetworkDataSource {
        return WikipediaRetrofitDataSource(service(BuildConfig.WIKIPEDIA_BASE_URL, moshi, WikipediaService::class.java))
    }

    @Singleton
    @Provides
    fun providesAttractionDiskDataSource(): AttractionDiskDataSource {
        // FirebaseDatabase.getInstance() returns the default app's database each time, so this
        // node and the venue node come from one database instance.
        return FirebaseAttractionRef(FirebaseDatabase.getInstance().getReference(FirebaseConstants.ATTRACTION_PARENT_LABEL))
    }

    @Singleton
    @Provides
    @Named("venueDb")
    fun providesVenueDb(): DatabaseReference {
        return FirebaseDatabase.getInstance().getReference(FirebaseConstants.VENUE_PARENT_LABEL)
    }

    @Singleton
    @Provides
    fun providesVenueDiskDatasource(@Named("venueDb") venueDb: DatabaseReference): VenueDiskDatasource {
        return FirebaseVenueRef(venueDb)
    }

    /**
     * Unscoped: every injection gets a new AndroidLocationService over the Application context.
     */
    @Provides
    fun providesLocationSource(context: Context): LocationSource {
        return AndroidLocationService(context)
    }

    /**
     * Builds a separate Retrofit on each call, so the hosts share no client; a base URL with a
     * path must end in '/', or baseUrl throws IllegalArgumentException.
     */
    private fun <T> service(baseUrl: String, moshi: Moshi, type: Class<T>): T {
        // Moshi converts the bodies, and the RxJava 2 adapter lets service methods return
        // Observable, Single and similar types; with create(), calls run synchronously on the
        // subscribing thread.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(type)
    }
}
