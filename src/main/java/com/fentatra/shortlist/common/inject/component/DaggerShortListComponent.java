/*
 * Builds the object graph in a fixed sequence: Builder collects the three modules, the private
 * constructor runs initialize to chain the module factories into providers, and the inject methods
 * and the two accessors then pull objects from those providers on demand. Field injection of
 * PlayGround, DiscoverViewImpl and EventViewImpl goes through MembersInjector instances prepared
 * once in initialize and reused on every call. The providers left outside DoubleCheck get no
 * caching from this component, so any reuse of their objects is up to their own factories.
 */
package com.fentatra.shortlist.common.inject.component;

import analytics.Tracker;

import android.content.Context;

import com.fentatra.shortlist.PlayGround;
import com.fentatra.shortlist.PlayGround_MembersInjector;
import com.fentatra.shortlist.common.inject.module.AppModule;
import com.fentatra.shortlist.common.inject.module.AppModule_ProvidesContextFactory;
import com.fentatra.shortlist.common.inject.module.AppModule_ProvidesPreferenceFactory;
import com.fentatra.shortlist.common.inject.module.DataModule;
import com.fentatra.shortlist.common.inject.module.DataModule_ProvidesAttractionDiskDataSourceFactory;
import com.fentatra.shortlist.common.inject.module.DataModule_ProvidesEventNetworkDataSourceFactory;
import com.fentatra.shortlist.common.inject.module.DataModule_ProvidesKatanaNetworkDataSourceFactory;
import com.fentatra.shortlist.common.inject.module.DataModule_ProvidesMoshiFactory;
import com.fentatra.shortlist.common.inject.module.DataModule_ProvidesPickNetworkDataSourceFactory;
import com.fentatra.shortlist.common.inject.module.DataModule_ProvidesVenueDbFactory;
import com.fentatra.shortlist.common.inject.module.DataModule_ProvidesVenueDiskDatasourceFactory;
import com.fentatra.shortlist.common.inject.module.DataModule_ProvidesWikipediaNetworkDataSourceFactory;
import com.fentatra.shortlist.common.inject.module.PresentationModule;
import com.fentatra.shortlist.common.inject.module.PresentationModule_ProvidesDiscoverViewModelFactory;
import com.fentatra.shortlist.common.inject.module.PresentationModule_ProvidesEventPresenterFactory;
import com.fentatra.shortlist.common.inject.module.PresentationModule_ProvidesEventViewModelFactory;
import com.fentatra.shortlist.common.inject.module.PresentationModule_ProvidesTrackerFactory;
import com.fentatra.shortlist.event_details.presenter.EventPresenter;
import com.fentatra.shortlist.event_details.view.EventViewImpl;
import com.fentatra.shortlist.event_details.view.EventViewImpl_MembersInjector;
import com.fentatra.shortlist.event_discover.presenter.DiscoverPresenter;
import com.fentatra.shortlist.event_discover.presenter.DiscoverPresenter_Factory;
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl;
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl_MembersInjector;
import com.google.firebase.database.DatabaseReference;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import data.KVPreference;
import data.attraction.AttractionDiskDataSource;
import data.event.EventNetworkDataSource;
import data.meta.KatanaNetworkDataSource;
import data.meta.WikipediaNetworkDataSource;
import data.pick.PickNetworkDataSource;
import data.venue.VenueDiskDatasource;

import event.EventViewModel;

import javax.inject.Provider;

import search.DiscoverViewModel;

import use_case.event.GetEvents;
import use_case.event.GetEvents_Factory;
import use_case.event.GetInventoryStatus;
import use_case.event.GetInventoryStatus_Factory;
import use_case.meta.GetKatana;
import use_case.meta.GetKatana_Factory;
import use_case.meta.GetWikipedia;
import use_case.meta.GetWikipedia_Factory;
import use_case.pick.GetPicks;
import use_case.pick.GetPicks_Factory;
import use_case.rank.GetAttractionRanks;
import use_case.rank.GetAttractionRanks_Factory;
import use_case.rank.GetRanks;
import use_case.rank.GetRanks_Factory;
import use_case.rank.GetVenueRanks;
import use_case.rank.GetVenueRanks_Factory;

/**
 * Wires the application, the data sources and use cases and the presentation objects into one
 * object graph. Every @Singleton binding (DoubleCheck) lives as long as this component; the use
 * cases, the event page's store and its tracker are built anew on each get().
 */
public final class DaggerShortListComponent implements ShortListComponent {
  /**
   * Wrapped in DoubleCheck, so the preferences and the tracker are all built from one Context.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Built once from the cached Context; preference() hands out this same instance.
   */
  private Provider<KVPreference> providesPreferenceProvider;

  /**
   * One Moshi shared by the events, Katana, Wikipedia and picks network data sources and by
   * DiscoverViewImpl.
   */
  private Provider<Moshi> providesMoshiProvider;

  /**
   * Shared by GetEvents and GetInventoryStatus, so both use cases go through one data source.
   */
  private Provider<EventNetworkDataSource> providesEventNetworkDataSourceProvider;

  /**
   * Feeds PlayGround's injector, DiscoverPresenter and getEvents(), with no caching added here.
   */
  private Provider<GetEvents> getEventsProvider;

  private Provider<GetInventoryStatus> getInventoryStatusProvider;

  /**
   * Cached and used twice: by GetAttractionRanks and directly by the event presenter.
   */
  private Provider<AttractionDiskDataSource> providesAttractionDiskDataSourceProvider;

  private Provider<GetAttractionRanks> getAttractionRanksProvider;

  /**
   * Cached database reference that is handed to the venue disk data source.
   */
  private Provider<DatabaseReference> providesVenueDbProvider;

  private Provider<VenueDiskDatasource> providesVenueDiskDatasourceProvider;

  private Provider<GetVenueRanks> getVenueRanksProvider;

  /**
   * Combines the attraction and venue rank use cases; only DiscoverPresenter takes it.
   */
  private Provider<GetRanks> getRanksProvider;

  private Provider<KatanaNetworkDataSource> providesKatanaNetworkDataSourceProvider;

  private Provider<GetKatana> getKatanaProvider;

  private Provider<WikipediaNetworkDataSource> providesWikipediaNetworkDataSourceProvider;

  private Provider<GetWikipedia> getWikipediaProvider;

  private Provider<PickNetworkDataSource> providesPickNetworkDataSourceProvider;

  private Provider<GetPicks> getPicksProvider;

  private Provider<Tracker> providesTrackerProvider;

  private Provider<EventViewModel> providesEventViewModelProvider;

  private Provider<EventPresenter> providesEventPresenterProvider;

  private MembersInjector<PlayGround> playGroundMembersInjector;

  private MembersInjector<EventViewImpl> eventViewImplMembersInjector;

  /**
   * Cached, so every DiscoverPresenter shares one DiscoverViewModel, which gets a tracker once, on
   * its first creation.
   */
  private Provider<DiscoverViewModel> providesDiscoverViewModelProvider;

  /**
   * Not cached here, so each DiscoverViewImpl injection runs the presenter factory over the shared
   * view model.
   */
  private Provider<DiscoverPresenter> discoverPresenterProvider;

  private MembersInjector<DiscoverViewImpl> discoverViewImplMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already checked appModule and
   * defaulted the other modules.
   */
  private DaggerShortListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set at least appModule on the returned builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before it is handed to a factory that needs it. Nothing is built
   * here; the bindings are only wired up.
   */
  private void initialize(final Builder builder) {

    // Context comes first because the preference and tracker providers take its provider.
    this.providesContextProvider =
        DoubleCheck.provider(AppModule_ProvidesContextFactory.create(builder.appModule));

    this.providesPreferenceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPreferenceFactory.create(builder.appModule, providesContextProvider));

    // Moshi is cached before the four network data sources that take it.
    this.providesMoshiProvider =
        DoubleCheck.provider(DataModule_ProvidesMoshiFactory.create(builder.dataModule));

    this.providesEventNetworkDataSourceProvider =
        DoubleCheck.provider(
            DataModule_ProvidesEventNetworkDataSourceFactory.create(
                builder.dataModule, providesMoshiProvider));

    // GetEvents and GetInventoryStatus take the cached event data source, while the use-case
    // providers themselves stay unwrapped.
    this.getEventsProvider = GetEvents_Factory.create(providesEventNetworkDataSourceProvider);

    this.getInventoryStatusProvider =
        GetInventoryStatus_Factory.create(providesEventNetworkDataSourceProvider);

    this.providesAttractionDiskDataSourceProvider =
        DoubleCheck.provider(
            DataModule_ProvidesAttractionDiskDataSourceFactory.create(builder.dataModule));

    this.getAttractionRanksProvider =
        GetAttractionRanks_Factory.create(providesAttractionDiskDataSourceProvider);

    // The venue database provider must exist before the venue disk data source that takes it.
    this.providesVenueDbProvider =
        DoubleCheck.provider(DataModule_ProvidesVenueDbFactory.create(builder.dataModule));

    this.providesVenueDiskDatasourceProvider =
        DoubleCheck.provider(
            DataModule_ProvidesVenueDiskDatasourceFactory.create(
                builder.dataModule, providesVenueDbProvider));

    this.getVenueRanksProvider = GetVenueRanks_Factory.create(providesVenueDiskDatasourceProvider);

    // GetRanks needs both rank providers, so it is wired only after GetAttractionRanks and
    // GetVenueRanks.
    this.getRanksProvider = GetRanks_Factory.create(getAttractionRanksProvider, getVenueRanksProvider);

    this.providesKatanaNetworkDataSourceProvider =
        DoubleCheck.provider(
            DataModule_ProvidesKatanaNetworkDataSourceFactory.create(
                builder.dataModule, providesMoshiProvider));

    this.getKatanaProvider = GetKatana_Factory.create(providesKatanaNetworkDataSourceProvider);

    this.providesWikipediaNetworkDataSourceProvider =
        DoubleCheck.provider(
            DataModule_ProvidesWikipediaNetworkDataSourceFactory.create(
                builder.dataModule, providesMoshiProvider));

    this.getWikipediaProvider =
        GetWikipedia_Factory.create(providesWikipediaNetworkDataSourceProvider);

    this.providesPickNetworkDataSourceProvider =
        DoubleCheck.provider(
            DataModule_ProvidesPickNetworkDataSourceFactory.create(
                builder.dataModule, providesMoshiProvider));

    this.getPicksProvider = GetPicks_Factory.create(providesPickNetworkDataSourceProvider);

    // Not cached: each event page gets its own store and tracker.
    this.providesTrackerProvider =
        PresentationModule_ProvidesTrackerFactory.create(
            builder.presentationModule, providesContextProvider);

    // Uses the unwrapped tracker provider assigned just above; assigning this first would hand the
    // factory a null provider.
    this.providesEventViewModelProvider =
        PresentationModule_ProvidesEventViewModelFactory.create(
            builder.presentationModule, providesTrackerProvider);

    // PlayGround's injector needs only the GetEvents provider, which is already assigned at this
    // point.
    this.playGroundMembersInjector = PlayGround_MembersInjector.create(getEventsProvider);

    // The event presenter takes the view model, three use cases and the cached attraction disk
    // data source, all assigned above.
    this.providesEventPresenterProvider =
        PresentationModule_ProvidesEventPresenterFactory.create(
            builder.presentationModule, providesEventViewModelProvider, getKatanaProvider,
            getWikipediaProvider, getPicksProvider, providesAttractionDiskDataSourceProvider);

    // EventViewImpl receives its presenter from the unwrapped presenter provider, with no caching
    // added here.
    this.eventViewImplMembersInjector = EventViewImpl_MembersInjector.create(providesEventPresenterProvider);

    // Cached, unlike the event view model, so the discover screen keeps one view model across
    // presenters.
    this.providesDiscoverViewModelProvider =
        DoubleCheck.provider(
            PresentationModule_ProvidesDiscoverViewModelFactory.create(
                builder.presentationModule, providesTrackerProvider));

    // DiscoverPresenter_Factory takes the view model and three use cases; the presenter provider
    // is not wrapped in DoubleCheck.
    this.discoverPresenterProvider =
        DiscoverPresenter_Factory.create(
            providesDiscoverViewModelProvider, getEventsProvider, getInventoryStatusProvider,
            getRanksProvider);

    // DiscoverViewImpl gets a presenter plus the shared preference and Moshi instances.
    this.discoverViewImplMembersInjector =
        DiscoverViewImpl_MembersInjector.create(
            discoverPresenterProvider, providesPreferenceProvider, providesMoshiProvider);
  }

  @Override
  public void inject(PlayGround playGround) {
    // Sets PlayGround.getEvents to a GetEvents obtained from the provider during this call.
    playGroundMembersInjector.injectMembers(playGround);
  }

  @Override
  public void inject(DiscoverViewImpl discoverViewImpl) {
    discoverViewImplMembersInjector.injectMembers(discoverViewImpl);
  }

  @Override
  public void inject(EventViewImpl eventViewImpl) {
    eventViewImplMembersInjector.injectMembers(eventViewImpl);
  }

  @Override
  public KVPreference preference() {
    // Returns the one cached KVPreference, building it and the Context on the first call.
    return providesPreferenceProvider.get();
  }

  @Override
  public GetEvents getEvents() {
    // No caching at this level: each call goes through GetEvents_Factory again.
    return getEventsProvider.get();
  }

  /**
   * Collects the three modules before the component is created. AppModule needs the application
   * and must be set; the other two fall back to fresh default instances.
   */
  public static final class Builder {
    /**
     * Required: build() throws without it.
     */
    private AppModule appModule;

    private DataModule dataModule;

    private PresentationModule presentationModule;

    private Builder() {}

    public ShortListComponent build() {
      if (appModule == null) {
        // Throws IllegalStateException naming AppModule's canonical class name.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        // The default is written back into the builder, so a second build() reuses the same module
        // instance.
        this.dataModule = new DataModule();
      }
      if (presentationModule == null) {
        this.presentationModule = new PresentationModule();
      }
      // Each build() returns a new component with its own DoubleCheck caches, so two builds share
      // no singletons.
      return new DaggerShortListComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected at once with NullPointerException rather than later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder presentationModule(PresentationModule presentationModule) {
      this.presentationModule = Preconditions.checkNotNull(presentationModule);
      return this;
    }
  }
}
