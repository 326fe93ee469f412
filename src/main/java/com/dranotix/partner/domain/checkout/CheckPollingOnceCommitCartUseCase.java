/*
 * Runs one commit-cart polling check through CheckoutDelegate and returns the delegate's resulting
 * CheckoutState. The callbacks it passes allow polling once and log errors at info level. The
 * remaining callbacks are empty.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.PollingResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import java.util.logging.Logger;

public class CheckPollingOnceCommitCartUseCase implements CheckoutUsecase {

  private final CheckoutDelegate delegate;
  private final Logger logger;

  public CheckPollingOnceCommitCartUseCase(final CheckoutDelegate delegate, final Logger logger) {
    this.delegate = delegate;
    this.logger = logger;
  }

  @Override
  public CheckoutState execute(final CheckoutState inState) {
    return delegate.checkCommitCartPolling(inState, new CompleteCheckoutUseCase.CheckoutProgressCallbacks() {
      int pollTimes = 1;
      @Override
      public void cartCreated(final CreateCartResponse response) {
      }

      @Override
      public void shippingSet(final PutShippingOptionsResponse response) {

      }

      @Override
      public void paymentMethodSet(final AddBillingInfoResponse response) {

      }

      @Override
      public boolean shouldPollForClass(final PollingResponse pollingResponse, final CreateCartResponse.Cart cart) {
        // pollTimes is fresh for each execute call and starts at 1. The first call drops it to 0
        // and returns true, and every later call returns false.
        pollTimes--;
        return pollTimes >= 0;
      }

      @Override
      public void checkoutComplete() {

      }

      @Override
      public void onError(final String msg) {
        logger.info(msg);
      }

      @Override
      public void invalidCvv() {

      }
    });
  }


}
