package com.fentatra.shortlist

import dagger.MembersInjector

import javax.inject.Provider

import use_case.event.GetEvents

/**
 * Dagger field injector for PlayGround, passing one GetEvents from the provider on each injection.
 * (In Kotlin, unlike its generated Java siblings: this build compiles the files of this package
 * one by one, which javac cannot.)
 */
class PlayGround_MembersInjector(private val getEventsProvider: Provider<GetEvents>) : MembersInjector<PlayGround> {

    override fun injectMembers(instance: PlayGround) {
        injectGetEvents(instance, getEventsProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(getEventsProvider: Provider<GetEvents>): MembersInjector<PlayGround> =
                PlayGround_MembersInjector(getEventsProvider)

        @JvmStatic
        fun injectGetEvents(instance: PlayGround, getEvents: GetEvents) {
            instance.getEvents = getEvents
        }
    }
}
