/*
 * Factory for the EventPresenter binding. It holds one provider per constructor argument, and on
 * each get() it resolves them in parameter order before handing them to PresentationModule.
 * Because the view model binding is unscoped, each presenter gets a new store and, through it, a
 * new tracker.
 */
package com.fentatra.shortlist.common.inject.module;

import com.fentatra.shortlist.event_details.presenter.EventPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.attraction.AttractionDiskDataSource;

import event.EventViewModel;

import javax.inject.Provider;

import use_case.meta.GetKatana;
import use_case.meta.GetWikipedia;
import use_case.pick.GetPicks;

/**
 * Builds a new event page presenter on each get(), over a new store from its provider.
 */
public final class PresentationModule_ProvidesEventPresenterFactory implements Factory<EventPresenter> {
  private final PresentationModule module;

  /**
   * Resolved afresh in every get(), so each presenter receives a different EventViewModel
   * instance.
   */
  private final Provider<EventViewModel> modelProvider;

  /**
   * The three use-case providers are also called on every get(); whether they return shared
   * instances depends on their own bindings.
   */
  private final Provider<GetKatana> katanaProvider;

  private final Provider<GetWikipedia> wikipediaProvider;

  private final Provider<GetPicks> picksProvider;

  private final Provider<AttractionDiskDataSource> firebaseProvider;

  public PresentationModule_ProvidesEventPresenterFactory(PresentationModule module,
      Provider<EventViewModel> modelProvider, Provider<GetKatana> katanaProvider,
      Provider<GetWikipedia> wikipediaProvider, Provider<GetPicks> picksProvider,
      Provider<AttractionDiskDataSource> firebaseProvider) {
    // Assertions are off unless enabled; with them off, a null provider fails only when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert katanaProvider != null;
    this.katanaProvider = katanaProvider;
    assert wikipediaProvider != null;
    this.wikipediaProvider = wikipediaProvider;
    assert picksProvider != null;
    this.picksProvider = picksProvider;
    assert firebaseProvider != null;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public EventPresenter get() {
    // The argument order must match providesEventPresenter's parameters. All five providers run
    // before the module method, so a failure in any of them stops the presenter from being built.
    return Preconditions.checkNotNull(
        module.providesEventPresenter(modelProvider.get(), katanaProvider.get(), wikipediaProvider.get(),
            picksProvider.get(), firebaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventPresenter> create(PresentationModule module,
      Provider<EventViewModel> modelProvider, Provider<GetKatana> katanaProvider,
      Provider<GetWikipedia> wikipediaProvider, Provider<GetPicks> picksProvider,
      Provider<AttractionDiskDataSource> firebaseProvider) {
    return new PresentationModule_ProvidesEventPresenterFactory(module, modelProvider, katanaProvider,
        wikipediaProvider, picksProvider, firebaseProvider);
  }
}
