/*
 * Dagger module that gives the Application as the Context binding and builds the key-value
 * preference store on that context's default shared preferences; both are @Singleton, so the
 * component makes each once.
 */
package com.fentatra.shortlist.common.inject.module

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager

import com.fentatra.shortlist.data.preference.SimplePreference

import dagger.Module
import dagger.Provides

import data.KVPreference

import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {

    @Singleton
    @Provides
    fun providesContext(): Context {
        return application
    }

    @Singleton
    @Provides
    fun providesPreference(context: Context): KVPreference {
        return SimplePreference(PreferenceManager.getDefaultSharedPreferences(context))
    }
}
