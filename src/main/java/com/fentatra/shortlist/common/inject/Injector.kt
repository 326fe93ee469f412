package com.fentatra.shortlist.common.inject

import com.fentatra.shortlist.PlayGround
import com.fentatra.shortlist.common.inject.component.ShortListComponent
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl
import com.fentatra.shortlist.event_details.view.EventViewImpl

/**
 * Holds the application's component, set once in ShortList.onCreate (before any activity runs),
 * and injects the activities it serves.
 */
object Injector {
    lateinit var component: ShortListComponent
        private set

    @JvmStatic
    fun get(component: ShortListComponent): Injector {
        this.component = component
        return this
    }

    @JvmStatic
    fun inject(playGround: PlayGround) = component.inject(playGround)

    @JvmStatic
    fun inject(discoverViewImpl: DiscoverViewImpl) = component.inject(discoverViewImpl)

    @JvmStatic
    fun inject(eventViewImpl: EventViewImpl) = component.inject(eventViewImpl)
}
