/*
 * Fills the seven use-case fields of a NativeCheckout from providers given at construction,
 * through the dagger.MembersInjector contract. The providers are stored once, and each call to
 * injectMembers asks every provider for a value and writes it into the matching package-private
 * field. The static inject methods do the same for one field at a time. Whether repeated
 * injections share an object or get new ones depends only on each provider.
 */
package com.fentatra.checkout_ui.di;

import com.dranotix.partner.domain.checkout.AddETixUsecase;
import com.dranotix.partner.domain.checkout.AddNewPaymentUsecase;
import com.dranotix.partner.domain.checkout.AddShippingOptionsUseCase;
import com.dranotix.partner.domain.checkout.CommitCartUsecase;
import com.dranotix.partner.domain.checkout.CreateCartUseCase;
import com.dranotix.partner.domain.checkout.DeleteCartUseCase;
import com.dranotix.partner.domain.checkout.GetShippingOptionsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeCheckout_MembersInjector implements MembersInjector<NativeCheckout> {
  /**
   * Each provider is kept for the injector's lifetime and read only by injectMembers. A provider
   * may return a shared object or a new one on each get.
   */
  private final Provider<CreateCartUseCase> cartUseCaseProvider;

  private final Provider<AddETixUsecase> eTixUsecaseProvider;

  private final Provider<AddShippingOptionsUseCase> addShippingOptionsUseCaseProvider;

  private final Provider<GetShippingOptionsUseCase> getShippingOptionsUseCaseProvider;

  private final Provider<AddNewPaymentUsecase> paymentUsecaseProvider;

  private final Provider<CommitCartUsecase> checkoutProvider;

  private final Provider<DeleteCartUseCase> deleteCartUseCaseProvider;

  public NativeCheckout_MembersInjector(
      Provider<CreateCartUseCase> cartUseCaseProvider,
      Provider<AddETixUsecase> eTixUsecaseProvider,
      Provider<AddShippingOptionsUseCase> addShippingOptionsUseCaseProvider,
      Provider<GetShippingOptionsUseCase> getShippingOptionsUseCaseProvider,
      Provider<AddNewPaymentUsecase> paymentUsecaseProvider,
      Provider<CommitCartUsecase> checkoutProvider,
      Provider<DeleteCartUseCase> deleteCartUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and fails later, with a NullPointerException at its get call inside
    // injectMembers.
    assert cartUseCaseProvider != null;
    this.cartUseCaseProvider = cartUseCaseProvider;
    assert eTixUsecaseProvider != null;
    this.eTixUsecaseProvider = eTixUsecaseProvider;
    assert addShippingOptionsUseCaseProvider != null;
    this.addShippingOptionsUseCaseProvider = addShippingOptionsUseCaseProvider;
    assert getShippingOptionsUseCaseProvider != null;
    this.getShippingOptionsUseCaseProvider = getShippingOptionsUseCaseProvider;
    assert paymentUsecaseProvider != null;
    this.paymentUsecaseProvider = paymentUsecaseProvider;
    assert checkoutProvider != null;
    this.checkoutProvider = checkoutProvider;
    assert deleteCartUseCaseProvider != null;
    this.deleteCartUseCaseProvider = deleteCartUseCaseProvider;
  }

  /**
   * Only passes its arguments, in the same order, to the constructor. Every parameter has a
   * different provider type, so swapping two of them does not compile.
   */
  public static MembersInjector<NativeCheckout> create(
      Provider<CreateCartUseCase> cartUseCaseProvider,
      Provider<AddETixUsecase> eTixUsecaseProvider,
      Provider<AddShippingOptionsUseCase> addShippingOptionsUseCaseProvider,
      Provider<GetShippingOptionsUseCase> getShippingOptionsUseCaseProvider,
      Provider<AddNewPaymentUsecase> paymentUsecaseProvider,
      Provider<CommitCartUsecase> checkoutProvider,
      Provider<DeleteCartUseCase> deleteCartUseCaseProvider) {
    return new NativeCheckout_MembersInjector(
        cartUseCaseProvider,
        eTixUsecaseProvider,
        addShippingOptionsUseCaseProvider,
        getShippingOptionsUseCaseProvider,
        paymentUsecaseProvider,
        checkoutProvider,
        deleteCartUseCaseProvider);
  }

  @Override
  public void injectMembers(NativeCheckout instance) {
    // Rejects a null target before any provider is called, so no provider work is done for a call
    // that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a provider throws, the fields before it already hold
    // new values and the ones after it keep their old ones, so injection can stop partway.
    instance.cartUseCase = cartUseCaseProvider.get();
    instance.eTixUsecase = eTixUsecaseProvider.get();
    instance.addShippingOptionsUseCase = addShippingOptionsUseCaseProvider.get();
    instance.getShippingOptionsUseCase = getShippingOptionsUseCaseProvider.get();
    instance.paymentUsecase = paymentUsecaseProvider.get();
    instance.checkout = checkoutProvider.get();
    instance.deleteCartUseCase = deleteCartUseCaseProvider.get();
  }

  /**
   * Sets just this field, without the null check that injectMembers makes. A null instance fails
   * with a NullPointerException only after the provider has been called.
   */
  public static void injectCartUseCase(
      NativeCheckout instance, Provider<CreateCartUseCase> cartUseCaseProvider) {
    instance.cartUseCase = cartUseCaseProvider.get();
  }

  public static void injectETixUsecase(
      NativeCheckout instance, Provider<AddETixUsecase> eTixUsecaseProvider) {
    instance.eTixUsecase = eTixUsecaseProvider.get();
  }

  public static void injectAddShippingOptionsUseCase(
      NativeCheckout instance,
      Provider<AddShippingOptionsUseCase> addShippingOptionsUseCaseProvider) {
    instance.addShippingOptionsUseCase = addShippingOptionsUseCaseProvider.get();
  }

  public static void injectGetShippingOptionsUseCase(
      NativeCheckout instance,
      Provider<GetShippingOptionsUseCase> getShippingOptionsUseCaseProvider) {
    instance.getShippingOptionsUseCase = getShippingOptionsUseCaseProvider.get();
  }

  public static void injectPaymentUsecase(
      NativeCheckout instance, Provider<AddNewPaymentUsecase> paymentUsecaseProvider) {
    instance.paymentUsecase = paymentUsecaseProvider.get();
  }

  public static void injectCheckout(
      NativeCheckout instance, Provider<CommitCartUsecase> checkoutProvider) {
    instance.checkout = checkoutProvider.get();
  }

  public static void injectDeleteCartUseCase(
      NativeCheckout instance, Provider<DeleteCartUseCase> deleteCartUseCaseProvider) {
    // Like the other single-field helpers, this reads the provider again each time it is called,
    // so two calls may store different objects.
    instance.deleteCartUseCase = deleteCartUseCaseProvider.get();
  }
}
