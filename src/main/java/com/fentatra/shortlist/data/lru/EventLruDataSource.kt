/*
 * Holds Events in an in-memory LruCache keyed by string and wraps each cache operation in an
 * Observable.
 */
package com.fentatra.shortlist.data.lru

import android.util.LruCache
import data.event.EventMemoryDataSource
import domain_model.discover.Event
import io.reactivex.Observable

class EventLruDataSource: EventMemoryDataSource {

    private val BUFFER = 10
    /**
     * Holds at most 512 entries, because sizeOf is not overridden and each entry counts as one.
     */
    private val lru = LruCache<String, Event>(512)

    override fun get(key: String): Observable<Event> {
        // listOfNotNull turns a cache miss into an Observable that completes without emitting.
        return Observable.fromIterable(listOfNotNull(lru.get(key)))
    }

    override fun put(key: String, value: Event): Observable<Event> {
        // LruCache.put returns the value it replaced, so this emits the earlier Event for the key,
        // or nothing if the key was new.
        return Observable.fromIterable(listOfNotNull(lru.put(key, value)))
    }

    override fun remove(key: String): Observable<Event> {
        return Observable.fromIterable(listOfNotNull(lru.remove(key)))
    }

    override fun getAll(): Observable<List<Event>> {
        return Observable.just(lru.snapshot().values.toList())
    }

}
