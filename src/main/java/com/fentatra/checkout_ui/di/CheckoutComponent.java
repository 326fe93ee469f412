/*
 * Dagger component assembled from PartnerModule, PartnerUsecaseModule and CheckoutModule, whose
 * inject methods fill the fields of NativeCheckout, CheckoutActivity and six checkout views.
 * @Singleton ties singleton-scoped bindings to one component instance, so every target injected
 * from the same component receives the same objects for those bindings.
 */
package com.fentatra.checkout_ui.di;

import com.dranotix.partner.PartnerModule;
import com.dranotix.partner.domain.di.PartnerUsecaseModule;
import com.fentatra.checkout_ui.cart.CartViewImpl;
import com.fentatra.checkout_ui.delivery.DeliveryViewImpl;
import com.fentatra.checkout_ui.payment.PaymentViewImpl;
import com.fentatra.checkout_ui.shipping.ShippingViewImpl;
import com.fentatra.checkout_ui.success.SuccessViewImpl;
import com.fentatra.checkout_ui.summary.SummaryViewImpl;
import com.fentatra.checkout_ui.view.CheckoutActivity;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component(
    modules = {
      PartnerModule.class,
      PartnerUsecaseModule.class,
      CheckoutModule.class
    }
)
public interface CheckoutComponent {
  void inject(NativeCheckout nativeCheckout);
  void inject(CheckoutActivity checkoutActivity);
  void inject(@NotNull CartViewImpl cartView);
  void inject(@NotNull SummaryViewImpl summaryView);
  void inject(@NotNull PaymentViewImpl paymentView);
  void inject(@NotNull DeliveryViewImpl deliveryView);
  void inject(@NotNull SuccessViewImpl successView);
  void inject(@NotNull ShippingViewImpl shippingView);
}
