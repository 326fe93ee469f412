package data

import io.reactivex.Observable

/**
 * Defines an interface for managing values. A simple get and save
 *
 * @param <K> key for looking up corresponding value
 * @param <V> type of object to save/retrieve
 */
interface DataSource<K, V> {

    fun get(key: K): Observable<V>

    /**
     * getAll emits every value as one List, not one item per value.
     */
    fun getAll(): Observable<List<V>>

    fun put(key: K, value: V): Observable<V>

    fun remove(key: K): Observable<V>
}
