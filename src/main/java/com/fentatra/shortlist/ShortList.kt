/*
 * The Application subclass that sets up app-wide services when the process starts: optional crash
 * reporting, Firebase, the job manager with its job creator, the Dagger component behind Injector,
 * and Remote Config. onCreate runs these steps in a fixed order. The config fetch finishes
 * asynchronously, so its values apply only after the completion listener activates them.
 */
package com.fentatra.shortlist

import android.app.Application

import com.crashlytics.android.Crashlytics
import com.evernote.android.job.JobManager
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.fentatra.shortlist.common.inject.Injector
import com.fentatra.shortlist.common.inject.component.DaggerShortListComponent
import com.fentatra.shortlist.common.inject.component.ShortListComponent
import com.fentatra.shortlist.common.inject.module.AppModule
import com.fentatra.shortlist.common.inject.module.DataModule
import com.fentatra.shortlist.common.inject.module.PresentationModule
import com.fentatra.shortlist.common.job.ShortlistJobCreator

import io.fabric.sdk.android.Fabric

import timber.log.Timber

open class ShortList : Application() {

    private lateinit var injector: Injector

    override fun onCreate() {
        super.onCreate()
        // Crash reporting is registered only when the build flag is on.
        if (BuildConfig.ENABLE_CRASHLYTICS) Fabric.with(this, Crashlytics())
        FirebaseApp.initializeApp(applicationContext)
        JobManager.create(this).addJobCreator(ShortlistJobCreator())
        initLogging()
        initDagger()
        initAndFetchConfig()

    }

    private fun initLogging() {
    }

    private fun initDagger() {
        val component = createComponent()
        injector = Injector.get(component)
    }

    /**
     * This is open so a subclass can return a different component; by default it builds one from
     * the app, data and presentation modules.
     */
    protected open fun createComponent(): ShortListComponent {
        return DaggerShortListComponent
                .builder()
                .appModule(AppModule(this))
                .dataModule(DataModule())
                .presentationModule(PresentationModule())
                .build()
    }

    private fun initAndFetchConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        remoteConfig.setConfigSettings(configSettings)
        // The defaults from the XML resource serve every key until a fetch has been activated.
        remoteConfig.setDefaults(R.xml.remote_config_defaults)
        // A cached config younger than EXPIRATION_CACHE_SECONDS, which is 10 seconds, is reused
        // instead of asking the server again.
        remoteConfig.fetch(EXPIRATION_CACHE_SECONDS)
                .addOnCompleteListener { task ->

                    if (task.isSuccessful) {
                        Timber.d("initAndFetchConfig() called with: success [%s]", remoteConfig)
                        // Fetched values stay inactive until this call; if the fetch fails, the
                        // defaults or earlier activated values stay in use.
                        remoteConfig.activateFetched()
                    } else {
                        Timber.e("config fetch task: Fetch failed")
                    }
                }


    }

    companion object {
        private val EXPIRATION_CACHE_SECONDS = 10L
    }

}
