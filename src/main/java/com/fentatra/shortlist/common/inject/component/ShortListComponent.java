/*
 * Dagger component over the app, data and presentation modules; its @Singleton scope keeps one
 * instance of each singleton binding for the component's life. It fills the injected fields of the
 * playground and the two views, and hands out the preference store and the event use case
 * directly.
 */
package com.fentatra.shortlist.common.inject.component;

import com.fentatra.shortlist.PlayGround;
import com.fentatra.shortlist.common.inject.module.AppModule;
import com.fentatra.shortlist.common.inject.module.DataModule;
import com.fentatra.shortlist.common.inject.module.PresentationModule;
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl;
import com.fentatra.shortlist.event_details.view.EventViewImpl;

import dagger.Component;

import data.KVPreference;

import javax.inject.Singleton;

import use_case.event.GetEvents;

@Singleton
@Component(
    modules = {
      AppModule.class,
      DataModule.class,
      PresentationModule.class
    }
)
public interface ShortListComponent {
  void inject(PlayGround playGround);

  void inject(DiscoverViewImpl discoverViewImpl);

  void inject(EventViewImpl eventViewImpl);

  // The same single instance that AppModule's @Singleton provider gives every injected class.
  KVPreference preference();

  GetEvents getEvents();
}
