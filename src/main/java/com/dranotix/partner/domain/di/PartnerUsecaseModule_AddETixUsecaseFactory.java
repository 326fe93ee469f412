/*
 * Supplies AddETixUsecase to Dagger: get() pulls a CheckoutDelegate from delegateProvider, passes
 * it to PartnerUsecaseModule.addETixUsecase and holds no result between calls.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.AddETixUsecase;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_AddETixUsecaseFactory
    implements Factory<AddETixUsecase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_AddETixUsecaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AddETixUsecase get() {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying the message below instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.addETixUsecase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds the same object as the constructor.
   */
  public static Factory<AddETixUsecase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_AddETixUsecaseFactory(module, delegateProvider);
  }
}
