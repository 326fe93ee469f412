/*
 * Provides CreateCartDoNotPollUseCase by drawing a CheckoutDelegate from delegateProvider on each
 * get() and passing it to PartnerUsecaseModule.createCartDoNotPollUseCase, which makes a fresh use
 * case every time.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.CreateCartDoNotPollUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_CreateCartDoNotPollUseCaseFactory
    implements Factory<CreateCartDoNotPollUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_CreateCartDoNotPollUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public CreateCartDoNotPollUseCase get() {
    // Preconditions.checkNotNull throws a NullPointerException with the message below if the
    // module returns null.
    return Preconditions.checkNotNull(
        module.createCartDoNotPollUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the factory typed as
   * Factory<CreateCartDoNotPollUseCase>.
   */
  public static Factory<CreateCartDoNotPollUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_CreateCartDoNotPollUseCaseFactory(module, delegateProvider);
  }
}
