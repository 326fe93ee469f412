/*
 * Turns PartnerUsecaseModule.commitCartUsecase into a Dagger Factory: get() takes a
 * CheckoutDelegate from delegateProvider and returns the module's new CommitCartUsecase, caching
 * nothing.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.CommitCartUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_CommitCartUsecaseFactory
    implements Factory<CommitCartUsecase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_CommitCartUsecaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public CommitCartUsecase get() {
    // A null from the module method becomes a NullPointerException with the message below rather
    // than a null injection.
    return Preconditions.checkNotNull(
        module.commitCartUsecase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same two arguments.
   */
  public static Factory<CommitCartUsecase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_CommitCartUsecaseFactory(module, delegateProvider);
  }
}
