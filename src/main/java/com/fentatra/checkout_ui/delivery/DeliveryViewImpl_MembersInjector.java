/*
 * Dagger members injector that assigns DeliveryViewImpl.deliveryPresenter from a DeliveryPresenter
 * provider. It keeps the provider and calls get() again on every injectMembers call, so sharing
 * one presenter between views depends only on that provider.
 */
package com.fentatra.checkout_ui.delivery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryViewImpl_MembersInjector implements MembersInjector<DeliveryViewImpl> {
  private final Provider<DeliveryPresenter> deliveryPresenterProvider;

  public DeliveryViewImpl_MembersInjector(Provider<DeliveryPresenter> deliveryPresenterProvider) {
    assert deliveryPresenterProvider != null;
    this.deliveryPresenterProvider = deliveryPresenterProvider;
  }

  public static MembersInjector<DeliveryViewImpl> create(
      Provider<DeliveryPresenter> deliveryPresenterProvider) {
    return new DeliveryViewImpl_MembersInjector(deliveryPresenterProvider);
  }

  @Override
  public void injectMembers(DeliveryViewImpl instance) {
    // A null target fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deliveryPresenter = deliveryPresenterProvider.get();
  }
}
