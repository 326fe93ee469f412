/*
 * Fills the eventPresenter field of an EventViewImpl from a Provider. The constructor or create
 * keeps the provider, and each injectMembers call asks it for a presenter and passes that to the
 * static injectEventPresenter, which assigns the field directly.
 */
package com.fentatra.shortlist.event_details.view;

import com.fentatra.shortlist.event_details.presenter.EventPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventViewImpl_MembersInjector implements MembersInjector<EventViewImpl> {
  private final Provider<EventPresenter> eventPresenterProvider;

  public EventViewImpl_MembersInjector(Provider<EventPresenter> eventPresenterProvider) {
    this.eventPresenterProvider = eventPresenterProvider;
  }

  public static MembersInjector<EventViewImpl> create(
      Provider<EventPresenter> eventPresenterProvider) {
    return new EventViewImpl_MembersInjector(eventPresenterProvider);
  }

  @Override
  public void injectMembers(EventViewImpl instance) {
    // get() is called once per injection, so whether two views share a presenter depends on the
    // provider's scope.
    injectEventPresenter(instance, eventPresenterProvider.get());
  }

  public static void injectEventPresenter(EventViewImpl instance, EventPresenter eventPresenter) {
    instance.eventPresenter = eventPresenter;
  }
}
