/*
 * One checkout step: takes a state and returns the state that results from it.
 */
package com.dranotix.partner.domain.checkout;

public interface CheckoutUsecase {

    CheckoutState execute(CheckoutState inState);

}
