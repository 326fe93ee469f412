/*
 * Implements KVPreference over SharedPreferences, with fixed fallbacks for absent keys: -1 for
 * ints, false for booleans and an empty string for strings.
 */
package com.fentatra.shortlist.data.preference

import android.content.SharedPreferences
import data.KVPreference

class SimplePreference(private val preference: SharedPreferences): KVPreference {

    override fun getInt(key: String): Int {
        return preference.getInt(key, -1)
    }

    override fun putInt(key: String, value: Int) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later getInt already sees the new value.
        preference.edit().putInt(key, value).apply()
    }

    override fun getBoolean(key: String): Boolean {
        return preference.getBoolean(key, false)
    }

    override fun putBoolean(key: String, value: Boolean) {
        preference.edit().putBoolean(key, value).apply()
    }

    override fun getString(key: String): String {
        return preference.getString(key, "") ?: ""
    }

    override fun putString(key: String, value: String) {
        preference.edit().putString(key, value).apply()
    }
}
