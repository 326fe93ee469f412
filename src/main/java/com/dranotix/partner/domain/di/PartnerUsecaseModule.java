/*
 * Dagger module that builds each checkout use case around the CheckoutDelegate that Dagger
 * supplies. Every @Provides method is marked @Singleton, so in a component of that scope each use
 * case is created once and then reused. All use cases except CompleteCheckoutUseCase also receive
 * the module's one Logger. CommitCheckoutWithCvvUseCase also takes the
 * AddStoredPaymentMethodUseCase that addPaymentMethodUseCase provides, so within the same
 * component it gets that same singleton.
 */
package com.dranotix.partner.domain.di;

import com.dranotix.partner.domain.checkout.AddETixGetPaymentUseCase;
import com.dranotix.partner.domain.checkout.AddETixUsecase;
import com.dranotix.partner.domain.checkout.AddNewPaymentUsecase;
import com.dranotix.partner.domain.checkout.AddShippingOptionsUseCase;
import com.dranotix.partner.domain.checkout.AddStoredPaymentMethodUseCase;
import com.dranotix.partner.domain.checkout.CheckoutDelegate;
import com.dranotix.partner.domain.checkout.CommitCartUsecase;
import com.dranotix.partner.domain.checkout.CommitCheckoutWithCvvUseCase;
import com.dranotix.partner.domain.checkout.CompleteCheckoutUseCase;
import com.dranotix.partner.domain.checkout.CreateCartAddETixGetPaymentUseCase;
import com.dranotix.partner.domain.checkout.CreateCartDoNotPollUseCase;
import com.dranotix.partner.domain.checkout.CreateCartUseCase;
import com.dranotix.partner.domain.checkout.DeleteCartUseCase;
import com.dranotix.partner.domain.checkout.GetPaymentMethodUseCase;
import com.dranotix.partner.domain.checkout.GetShippingOptionsUseCase;

import dagger.Provides;

import java.util.logging.Logger;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class PartnerUsecaseModule {

    /**
     * Created once per module instance, and this one reference is handed to every use case built
     * below that takes a logger; Logger.getLogger returns the same logger for the same name.
     */
    private Logger logger = Logger.getLogger("Partner Api Module");

    @Provides
    @Singleton
    public AddETixGetPaymentUseCase addETixGetPaymentUseCase(CheckoutDelegate delegate) {
        return new AddETixGetPaymentUseCase(delegate, logger);
    }

    @Provides
    @Singleton
    public AddETixUsecase addETixUsecase(CheckoutDelegate delegate) {
        return new AddETixUsecase(delegate, logger);
    }

    @Provides
    @Singleton
    public CommitCartUsecase commitCartUsecase(CheckoutDelegate delegate) {
        return new CommitCartUsecase(delegate, logger);
    }

    /**
     * The method name differs from the returned type AddStoredPaymentMethodUseCase, and Dagger
     * names its factory after the method, as PartnerUsecaseModule_AddPaymentMethodUseCaseFactory.
     */
    @Provides
    @Singleton
    public AddStoredPaymentMethodUseCase addPaymentMethodUseCase(CheckoutDelegate delegate) {
        return new AddStoredPaymentMethodUseCase(delegate, logger);
    }

    @Provides
    @Singleton
    public AddNewPaymentUsecase addNewPaymentUsecase(CheckoutDelegate delegate) {
        return new AddNewPaymentUsecase(delegate, logger);
    }

    /**
     * The only provider here whose use case is built without the logger.
     */
    @Provides
    @Singleton
    public CompleteCheckoutUseCase completeCheckoutUseCase(CheckoutDelegate delegate) {
        return new CompleteCheckoutUseCase(delegate);
    }

    /**
     * Dagger resolves the AddStoredPaymentMethodUseCase parameter through addPaymentMethodUseCase
     * above. The constructor takes that use case before the delegate. The factory is named after
     * this method, as PartnerUsecaseModule_CompleteCheckoutWithCvvUseCaseFactory, not after
     * CommitCheckoutWithCvvUseCase.
     */
    @Provides
    @Singleton
    public CommitCheckoutWithCvvUseCase completeCheckoutWithCvvUseCase(CheckoutDelegate delegate, AddStoredPaymentMethodUseCase addStoredPaymentMethodUseCase) {
        return new CommitCheckoutWithCvvUseCase(addStoredPaymentMethodUseCase, delegate, logger);
    }

    @Provides
    @Singleton
    public CreateCartUseCase createCartUseCase(CheckoutDelegate delegate){
        return new CreateCartUseCase(delegate, logger);
    }

    @Provides
    @Singleton
    public CreateCartDoNotPollUseCase createCartDoNotPollUseCase(CheckoutDelegate delegate) {
        return new CreateCartDoNotPollUseCase(delegate, logger);
    }

    @Provides
    @Singleton
    public CreateCartAddETixGetPaymentUseCase createCartAddETixGetPaymentUseCase(CheckoutDelegate delegate) {
        return new CreateCartAddETixGetPaymentUseCase(delegate, logger);
    }

    @Provides
    @Singleton
    public GetPaymentMethodUseCase getPaymentMethodUseCase(CheckoutDelegate delegate) {
        return new GetPaymentMethodUseCase(delegate, logger);
    }

    @Provides
    @Singleton
    public GetShippingOptionsUseCase getShippingOptionsUseCase(CheckoutDelegate delegate) {
        return new GetShippingOptionsUseCase(delegate, logger);
    }

    @Provides
    @Singleton
    public AddShippingOptionsUseCase addShippingOptionsUseCase(CheckoutDelegate delegate) {
        return new AddShippingOptionsUseCase(delegate, logger);
    }


    @Provides
    @Singleton
    public DeleteCartUseCase deleteCartUseCase(CheckoutDelegate delegate){
        return new DeleteCartUseCase(delegate, logger);
    }
}
