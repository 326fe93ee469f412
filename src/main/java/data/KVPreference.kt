/*
 * Typed reads and writes of settings by string key; Discover saves its city name and notification
 * flag here.
 */
package data

/**
 * Key/value settings of the app.
 */
interface KVPreference {
    fun getInt(key: String): Int
    fun putInt(key: String, value: Int)
    fun getBoolean(key: String): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getString(key: String): String
    fun putString(key: String, value: String)
}
