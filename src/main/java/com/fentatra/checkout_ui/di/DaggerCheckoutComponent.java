/*
 * Wires the checkout screens and the partner checkout back end together with Dagger and fills the
 * injected fields of each target. The Builder collects three modules, and the private constructor
 * hands them to initialize. There each module factory becomes one of two provider chains: one runs
 * from the request interceptor and error handler up through the partner API, gateway and checkout
 * delegate to the cart use cases, and the other runs from a single view model to each screen's
 * presenter. Each inject overload only forwards its target to the matching members injector built
 * in initialize, which the constructor always runs before returning.
 */
package com.fentatra.checkout_ui.di;

import com.dranotix.partner.PartnerApi;
import com.dranotix.partner.PartnerModule;
import com.dranotix.partner.PartnerModule_ProvidesCertificationManagerFactory;
import com.dranotix.partner.PartnerModule_ProvidesCheckoutDelegateFactory;
import com.dranotix.partner.PartnerModule_ProvidesErrorHandlerFactory;
import com.dranotix.partner.PartnerModule_ProvidesPartnerApiFactory;
import com.dranotix.partner.PartnerModule_ProvidesPartnerGatewayFactory;
import com.dranotix.partner.PartnerModule_ProvidesPaymentDataMapperFactory;
import com.dranotix.partner.PartnerModule_ProvidesPollHelperFactory;
import com.dranotix.partner.PartnerModule_ProvidesRequestInterceptorFactory;
import com.dranotix.partner.domain.PartnerGateway;
import com.dranotix.partner.domain.PollHelper;
import com.dranotix.partner.domain.checkout.AddETixUsecase;
import com.dranotix.partner.domain.checkout.AddNewPaymentUsecase;
import com.dranotix.partner.domain.checkout.AddShippingOptionsUseCase;
import com.dranotix.partner.domain.checkout.CertificationManager;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.CommitCartUsecase;
import com.dranotix.partner.domain.checkout.CreateCartUseCase;
import com.dranotix.partner.domain.checkout.DeleteCartUseCase;
import com.dranotix.partner.domain.checkout.GetShippingOptionsUseCase;
import com.dranotix.partner.domain.di.PartnerUsecaseModule;
import com.dranotix.partner.domain.di.PartnerUsecaseModule_AddETixUsecaseFactory;
import com.dranotix.partner.domain.di.PartnerUsecaseModule_AddNewPaymentUsecaseFactory;
import com.dranotix.partner.domain.di.PartnerUsecaseModule_AddShippingOptionsUseCaseFactory;
import com.dranotix.partner.domain.di.PartnerUsecaseModule_CommitCartUsecaseFactory;
import com.dranotix.partner.domain.di.PartnerUsecaseModule_CreateCartUseCaseFactory;
import com.dranotix.partner.domain.di.PartnerUsecaseModule_DeleteCartUseCaseFactory;
import com.dranotix.partner.domain.di.PartnerUsecaseModule_GetShippingOptionsUseCaseFactory;
import com.dranotix.partner.domain.mapper.PaymentDataMapper;
import com.fentatra.checkout_ui.cart.CartPresenter;
import com.fentatra.checkout_ui.cart.CartViewImpl;
import com.fentatra.checkout_ui.cart.CartViewImpl_MembersInjector;
import com.fentatra.checkout_ui.delivery.DeliveryPresenter;
import com.fentatra.checkout_ui.delivery.DeliveryViewImpl;
import com.fentatra.checkout_ui.delivery.DeliveryViewImpl_MembersInjector;
import com.fentatra.checkout_ui.model.CheckoutViewModel;
import com.fentatra.checkout_ui.payment.PaymentPresenter;
import com.fentatra.checkout_ui.payment.PaymentViewImpl;
import com.fentatra.checkout_ui.payment.PaymentViewImpl_MembersInjector;
import com.fentatra.checkout_ui.presenter.CheckoutPresenter;
import com.fentatra.checkout_ui.shipping.ShippingPresenter;
import com.fentatra.checkout_ui.shipping.ShippingViewImpl;
import com.fentatra.checkout_ui.shipping.ShippingViewImpl_MembersInjector;
import com.fentatra.checkout_ui.success.SuccessPresenter;
import com.fentatra.checkout_ui.success.SuccessViewImpl;
import com.fentatra.checkout_ui.success.SuccessViewImpl_MembersInjector;
import com.fentatra.checkout_ui.summary.SummaryPresenter;
import com.fentatra.checkout_ui.summary.SummaryViewImpl;
import com.fentatra.checkout_ui.summary.SummaryViewImpl_MembersInjector;
import com.fentatra.checkout_ui.view.CheckoutActivity;
import com.fentatra.checkout_ui.view.CheckoutActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;

/**
 * Every DoubleCheck binding is memoized per component instance, so objects are shared across all
 * inject calls on the same component but not between two components.
 */
public final class DaggerCheckoutComponent implements CheckoutComponent {
  /**
   * Provider fields are assigned only in initialize and never reassigned; each one wrapped in
   * DoubleCheck hands out a single instance for the life of this component.
   */
  private Provider<RequestInterceptor> providesRequestInterceptorProvider;

  private Provider<ErrorHandler> providesErrorHandlerProvider;

  private Provider<PartnerApi> providesPartnerApiProvider;

  private Provider<PaymentDataMapper> providesPaymentDataMapperProvider;

  private Provider<PartnerGateway> providesPartnerGatewayProvider;

  private Provider<PollHelper> providesPollHelperProvider;

  private Provider<CertificationManager> providesCertificationManagerProvider;

  private Provider<CheckoutDelegate> providesCheckoutDelegateProvider;

  private Provider<CreateCartUseCase> createCartUseCaseProvider;

  private Provider<AddETixUsecase> addETixUsecaseProvider;

  private Provider<AddShippingOptionsUseCase> addShippingOptionsUseCaseProvider;

  private Provider<GetShippingOptionsUseCase> getShippingOptionsUseCaseProvider;

  private Provider<AddNewPaymentUsecase> addNewPaymentUsecaseProvider;

  private Provider<CommitCartUsecase> commitCartUsecaseProvider;

  private Provider<DeleteCartUseCase> deleteCartUseCaseProvider;

  /**
   * Members injectors are not wrapped in DoubleCheck themselves; they pull from the memoized
   * providers, so two NativeCheckout objects injected by one component get the same use case
   * instances.
   */
  private MembersInjector<NativeCheckout> nativeCheckoutMembersInjector;

  /**
   * This single view model provider feeds every presenter provider below, so the checkout, cart,
   * delivery, shipping, payment, summary and success presenters all share one CheckoutViewModel.
   */
  private Provider<CheckoutViewModel> providesCheckoutViewModelProvider;

  private Provider<CheckoutPresenter> providesCheckoutPresenterProvider;

  private MembersInjector<CheckoutActivity> checkoutActivityMembersInjector;

  private Provider<CartPresenter> providesCartPresenterProvider;

  private MembersInjector<CartViewImpl> cartViewImplMembersInjector;

  private Provider<DeliveryPresenter> providesDeliveryPresenterProvider;

  private MembersInjector<DeliveryViewImpl> deliveryViewImplMembersInjector;

  private Provider<ShippingPresenter> providesShippingPresenterProvider;

  private MembersInjector<ShippingViewImpl> shippingViewImplMembersInjector;

  private Provider<PaymentPresenter> providesPaymentPresenterProvider;

  private MembersInjector<PaymentViewImpl> paymentViewImplMembersInjector;

  private Provider<SummaryPresenter> providesSummaryPresenterProvider;

  private MembersInjector<SummaryViewImpl> summaryViewImplMembersInjector;

  private Provider<SuccessPresenter> providesSuccessPresenterProvider;

  private MembersInjector<SuccessViewImpl> successViewImplMembersInjector;

  private DaggerCheckoutComponent(Builder builder) {
    // The assert is checked only when assertions are enabled; the only caller, Builder.build,
    // passes itself, so builder is never null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider field values at the moment it is
   * created; a provider must be assigned above any line that passes it on. Moving the PartnerApi
   * assignment above the interceptor and error handler assignments, for example, would hand it
   * null providers. No module method runs here; the factories reach the modules only on the first
   * get.
   */
  private void initialize(final Builder builder) {

    // The interceptor and error handler each go to two consumers, the PartnerApi and the
    // PollHelper, so both receive the same memoized instances.
    this.providesRequestInterceptorProvider =
        DoubleCheck.provider(
            PartnerModule_ProvidesRequestInterceptorFactory.create(builder.partnerModule));

    this.providesErrorHandlerProvider =
        DoubleCheck.provider(
            PartnerModule_ProvidesErrorHandlerFactory.create(builder.partnerModule));

    this.providesPartnerApiProvider =
        DoubleCheck.provider(
            PartnerModule_ProvidesPartnerApiFactory.create(
                builder.partnerModule,
                providesRequestInterceptorProvider,
                providesErrorHandlerProvider));

    this.providesPaymentDataMapperProvider =
        DoubleCheck.provider(
            PartnerModule_ProvidesPaymentDataMapperFactory.create(builder.partnerModule));

    // The gateway combines the API with the payment data mapper; the certification manager and the
    // checkout delegate below both receive this one memoized gateway.
    this.providesPartnerGatewayProvider =
        DoubleCheck.provider(
            PartnerModule_ProvidesPartnerGatewayFactory.create(
                builder.partnerModule,
                providesPartnerApiProvider,
                providesPaymentDataMapperProvider));

    // The poll helper does not use the PartnerApi or the gateway; it is built directly from the
    // interceptor and error handler.
    this.providesPollHelperProvider =
        DoubleCheck.provider(
            PartnerModule_ProvidesPollHelperFactory.create(
                builder.partnerModule,
                providesRequestInterceptorProvider,
                providesErrorHandlerProvider));

    this.providesCertificationManagerProvider =
        DoubleCheck.provider(
            PartnerModule_ProvidesCertificationManagerFactory.create(
                builder.partnerModule, providesPartnerGatewayProvider));

    // The delegate sits at the top of the partner chain: the first get on it builds the gateway,
    // poll helper, mapper, certification manager, API, interceptor and error handler, each only
    // once.
    this.providesCheckoutDelegateProvider =
        DoubleCheck.provider(
            PartnerModule_ProvidesCheckoutDelegateFactory.create(
                builder.partnerModule,
                providesPartnerGatewayProvider,
                providesPollHelperProvider,
                providesPaymentDataMapperProvider,
                providesCertificationManagerProvider));

    // All seven use case providers take only the use case module and the shared delegate, so every
    // use case acts through one CheckoutDelegate.
    this.createCartUseCaseProvider =
        DoubleCheck.provider(
            PartnerUsecaseModule_CreateCartUseCaseFactory.create(
                builder.partnerUsecaseModule, providesCheckoutDelegateProvider));

    this.addETixUsecaseProvider =
        DoubleCheck.provider(
            PartnerUsecaseModule_AddETixUsecaseFactory.create(
                builder.partnerUsecaseModule, providesCheckoutDelegateProvider));

    // addShippingOptionsUseCaseProvider supplies the AddShippingOptionsUseCase. Its position in the
    // NativeCheckout injector arguments is what ties it to that type, not its name.
    this.addShippingOptionsUseCaseProvider =
        DoubleCheck.provider(
            PartnerUsecaseModule_AddShippingOptionsUseCaseFactory.create(
                builder.partnerUsecaseModule, providesCheckoutDelegateProvider));

    this.getShippingOptionsUseCaseProvider =
        DoubleCheck.provider(
            PartnerUsecaseModule_GetShippingOptionsUseCaseFactory.create(
                builder.partnerUsecaseModule, providesCheckoutDelegateProvider));

    this.addNewPaymentUsecaseProvider =
        DoubleCheck.provider(
            PartnerUsecaseModule_AddNewPaymentUsecaseFactory.create(
                builder.partnerUsecaseModule, providesCheckoutDelegateProvider));

    this.commitCartUsecaseProvider =
        DoubleCheck.provider(
            PartnerUsecaseModule_CommitCartUsecaseFactory.create(
                builder.partnerUsecaseModule, providesCheckoutDelegateProvider));

    this.deleteCartUseCaseProvider =
        DoubleCheck.provider(
            PartnerUsecaseModule_DeleteCartUseCaseFactory.create(
                builder.partnerUsecaseModule, providesCheckoutDelegateProvider));

    // NativeCheckout is the only target fed from the partner chain; the screen injectors below
    // draw only on the checkout module, so injecting a screen never builds the partner objects.
    this.nativeCheckoutMembersInjector =
        NativeCheckout_MembersInjector.create(
            createCartUseCaseProvider,
            addETixUsecaseProvider,
            addShippingOptionsUseCaseProvider,
            getShippingOptionsUseCaseProvider,
            addNewPaymentUsecaseProvider,
            commitCartUsecaseProvider,
            deleteCartUseCaseProvider);

    // The checkout module chain is independent of the partner modules; the view model takes no
    // provider dependencies and is created once, on the first presenter request.
    this.providesCheckoutViewModelProvider =
        DoubleCheck.provider(
            CheckoutModule_ProvidesCheckoutViewModelFactory.create(builder.checkoutModule));

    this.providesCheckoutPresenterProvider =
        DoubleCheck.provider(
            CheckoutModule_ProvidesCheckoutPresenterFactory.create(
                builder.checkoutModule, providesCheckoutViewModelProvider));

    // The activity gets its own presenter, which reads the same view model as the six screen
    // presenters.
    this.checkoutActivityMembersInjector =
        CheckoutActivity_MembersInjector.create(providesCheckoutPresenterProvider);

    // Each screen view gets one presenter through its members injector; because presenters are
    // memoized, a recreated CartViewImpl injected later receives the same CartPresenter as the
    // earlier view, with any state that presenter holds.
    this.providesCartPresenterProvider =
        DoubleCheck.provider(
            CheckoutModule_ProvidesCartPresenterFactory.create(
                builder.checkoutModule, providesCheckoutViewModelProvider));

    this.cartViewImplMembersInjector =
        CartViewImpl_MembersInjector.create(providesCartPresenterProvider);

    this.providesDeliveryPresenterProvider =
        DoubleCheck.provider(
            CheckoutModule_ProvidesDeliveryPresenterFactory.create(
                builder.checkoutModule, providesCheckoutViewModelProvider));

    this.deliveryViewImplMembersInjector =
        DeliveryViewImpl_MembersInjector.create(providesDeliveryPresenterProvider);

    this.providesShippingPresenterProvider =
        DoubleCheck.provider(
            CheckoutModule_ProvidesShippingPresenterFactory.create(
                builder.checkoutModule, providesCheckoutViewModelProvider));

    this.shippingViewImplMembersInjector =
        ShippingViewImpl_MembersInjector.create(providesShippingPresenterProvider);

    this.providesPaymentPresenterProvider =
        DoubleCheck.provider(
            CheckoutModule_ProvidesPaymentPresenterFactory.create(
                builder.checkoutModule, providesCheckoutViewModelProvider));

    this.paymentViewImplMembersInjector =
        PaymentViewImpl_MembersInjector.create(providesPaymentPresenterProvider);

    this.providesSummaryPresenterProvider =
        DoubleCheck.provider(
            CheckoutModule_ProvidesSummaryPresenterFactory.create(
                builder.checkoutModule, providesCheckoutViewModelProvider));

    this.summaryViewImplMembersInjector =
        SummaryViewImpl_MembersInjector.create(providesSummaryPresenterProvider);

    this.providesSuccessPresenterProvider =
        DoubleCheck.provider(
            CheckoutModule_ProvidesSuccessPresenterFactory.create(
                builder.checkoutModule, providesCheckoutViewModelProvider));

    // This is the last assignment; every members injector used by the inject overloads is set by
    // this point.
    this.successViewImplMembersInjector =
        SuccessViewImpl_MembersInjector.create(providesSuccessPresenterProvider);
  }

  @Override
  public void inject(NativeCheckout nativeCheckout) {
    nativeCheckoutMembersInjector.injectMembers(nativeCheckout);
  }

  @Override
  public void inject(CheckoutActivity checkoutActivity) {
    checkoutActivityMembersInjector.injectMembers(checkoutActivity);
  }

  @Override
  public void inject(CartViewImpl cartViewImpl) {
    cartViewImplMembersInjector.injectMembers(cartViewImpl);
  }

  @Override
  public void inject(DeliveryViewImpl deliveryViewImpl) {
    deliveryViewImplMembersInjector.injectMembers(deliveryViewImpl);
  }

  @Override
  public void inject(ShippingViewImpl shippingViewImpl) {
    shippingViewImplMembersInjector.injectMembers(shippingViewImpl);
  }

  @Override
  public void inject(PaymentViewImpl paymentViewImpl) {
    paymentViewImplMembersInjector.injectMembers(paymentViewImpl);
  }

  @Override
  public void inject(SummaryViewImpl summaryViewImpl) {
    summaryViewImplMembersInjector.injectMembers(summaryViewImpl);
  }

  @Override
  public void inject(SuccessViewImpl successViewImpl) {
    successViewImplMembersInjector.injectMembers(successViewImpl);
  }

  /**
   * Collects modules before build; each setter returns the same Builder so calls can be chained in
   * any order.
   */
  public static final class Builder {
    /**
     * Module fields stay null until a setter or build fills them; only partnerModule has no
     * default.
     */
    private CheckoutModule checkoutModule;

    private PartnerModule partnerModule;

    private PartnerUsecaseModule partnerUsecaseModule;

    private Builder() {}

    /**
     * build fails fast when partnerModule was never set: calling builder().build() throws
     * IllegalStateException naming the PartnerModule class followed by "must be set", before any
     * default module is created.
     */
    public CheckoutComponent build() {
      if (partnerModule == null) {
        throw new IllegalStateException(
            PartnerModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are created with no-argument constructors and written back to the builder, so a
      // second build reuses them. Each build still returns a new component with its own memoized
      // providers: two components share module objects but not, for example, the CheckoutDelegate.
      if (partnerUsecaseModule == null) {
        this.partnerUsecaseModule = new PartnerUsecaseModule();
      }
      if (checkoutModule == null) {
        this.checkoutModule = new CheckoutModule();
      }
      return new DaggerCheckoutComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for null, so null cannot be used to
     * clear a module back to its default; calling a setter twice keeps the last value.
     */
    public Builder checkoutModule(CheckoutModule checkoutModule) {
      this.checkoutModule = Preconditions.checkNotNull(checkoutModule);
      return this;
    }

    /**
     * This is the one setter that must be called before build; its module feeds every partner
     * factory in initialize.
     */
    public Builder partnerModule(PartnerModule partnerModule) {
      this.partnerModule = Preconditions.checkNotNull(partnerModule);
      return this;
    }

    /**
     * It is optional: when skipped, build supplies a new PartnerUsecaseModule.
     */
    public Builder partnerUsecaseModule(PartnerUsecaseModule partnerUsecaseModule) {
      this.partnerUsecaseModule = Preconditions.checkNotNull(partnerUsecaseModule);
      return this;
    }
  }
}
