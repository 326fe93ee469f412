/*
 * Builds a DeleteCartUseCase on each get call by fetching a CheckoutDelegate from the provider and
 * passing it to the module's deleteCartUseCase method. Nothing is built at construction; a null
 * from the module fails get with a NullPointerException.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.DeleteCartUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerUsecaseModule_DeleteCartUseCaseFactory
    implements Factory<DeleteCartUseCase> {
  private final PartnerUsecaseModule module;

  private final Provider<CheckoutDelegate> delegateProvider;

  public PartnerUsecaseModule_DeleteCartUseCaseFactory(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    // These asserts only run with assertions enabled; otherwise a null argument is stored and only
    // fails later, inside get.
    assert module != null;
    this.module = module;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public DeleteCartUseCase get() {
    return Preconditions.checkNotNull(
        module.deleteCartUseCase(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the two arguments in a new factory; the module method is not called here.
   */
  public static Factory<DeleteCartUseCase> create(
      PartnerUsecaseModule module, Provider<CheckoutDelegate> delegateProvider) {
    return new PartnerUsecaseModule_DeleteCartUseCaseFactory(module, delegateProvider);
  }
}
