/*
 * Fulfils the EventDiskDataSource interface without any storage behind it. Every read, write and
 * removal returns an Observable that completes at once without emitting, so subscribers only ever
 * see onComplete.
 */
package com.fentatra.shortlist.data.firebase

import data.event.EventDiskDataSource

import domain_model.discover.Event

import io.reactivex.Observable

class FirebaseEventDataSource : EventDiskDataSource {

  override fun getAll():Observable<List<Event>> {
    return Observable.empty()
  }

  override fun get(key:String):Observable<Event> {
    return Observable.empty()
  }

  override fun put(key:String,value:Event):Observable<Event> {
    return Observable.empty()
  }

  override fun remove(key:String):Observable<Event> {
    return Observable.empty()
  }

}
