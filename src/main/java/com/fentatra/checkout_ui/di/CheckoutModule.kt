/*
 * Dagger module that builds the checkout screens' presenters around one CheckoutViewModel. The
 * model provider is @Singleton, so the component creates the model once and passes that same
 * instance to every presenter provider. As a result, all presenters read and write shared checkout
 * state. Each presenter is also scoped, so repeated injections reuse it.
 */
package com.fentatra.checkout_ui.di

import com.fentatra.checkout_ui.cart.CartPresenter
import com.fentatra.checkout_ui.delivery.DeliveryPresenter
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.payment.PaymentPresenter
import com.fentatra.checkout_ui.presenter.CheckoutPresenter
import com.fentatra.checkout_ui.shipping.ShippingPresenter
import com.fentatra.checkout_ui.success.SuccessPresenter
import com.fentatra.checkout_ui.summary.SummaryPresenter

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CheckoutModule {
    @Singleton
    @Provides
    fun providesCheckoutViewModel() : CheckoutViewModel {
       return  CheckoutViewModel()
    }

    @Singleton
    @Provides
    fun providesCheckoutPresenter(model : CheckoutViewModel) : CheckoutPresenter{
        // Gets NativeCheckout straight from getInstance() rather than through the
        // providesNativeCheckout binding below; model is the shared singleton.
        return CheckoutPresenter(NativeCheckout.getInstance(),model)
    }

    @Singleton
    @Provides
    fun providesCartPresenter(model: CheckoutViewModel) : CartPresenter{
        return CartPresenter(model)
    }

    @Singleton
    @Provides
    fun providesDeliveryPresenter(model: CheckoutViewModel) : DeliveryPresenter{
        return DeliveryPresenter(model)
    }

    @Singleton
    @Provides
    fun providesShippingPresenter(model: CheckoutViewModel) : ShippingPresenter{
        return ShippingPresenter(model)
    }

    @Singleton
    @Provides
    fun providesPaymentPresenter(model: CheckoutViewModel) : PaymentPresenter{
        return PaymentPresenter(model)
    }

    @Singleton
    @Provides
    fun providesSummaryPresenter(model: CheckoutViewModel) : SummaryPresenter{
        return SummaryPresenter(model)
    }

    @Singleton
    @Provides
    fun providesSuccessPresenter(model: CheckoutViewModel) : SuccessPresenter{
        return SuccessPresenter(model)
    }


    /**
     * Unscoped, so Dagger calls this on every injection; any sharing of the object comes from
     * getInstance(), not from the component.
     */
    @Provides
    fun providesNativeCheckout() : NativeCheckout {
        return NativeCheckout.getInstance()
    }

}
