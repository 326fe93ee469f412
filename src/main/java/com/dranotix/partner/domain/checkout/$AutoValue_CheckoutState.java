/*
 * Holds a checkout in progress as an immutable value and adds the methods that produce a changed
 * copy of it. Each with method builds a fresh AutoValue_CheckoutState from this instance's
 * accessors and replaces only the values it names. Callers step the checkout forward by chaining
 * these copies, for example shipping fetched, then shipping selected, then payment selected, then
 * commit and polling. Every copy must pass all eighteen values in the one constructor order,
 * because the arguments are matched by position, not by name.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.partner.domain.models.CommitCartResponse;
import com.dranotix.partner.domain.models.CreateCartRequest;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;

import java.util.List;

/**
 * Sits on top of $$AutoValue_CheckoutState, which receives every value through the constructor
 * below; the methods here return a new object rather than altering this one.
 */
abstract class $AutoValue_CheckoutState extends $$AutoValue_CheckoutState {

  /**
   * Takes all eighteen values in the order the superclass constructor expects and forwards them
   * unchanged; every with method below repeats that same order.
   */
  $AutoValue_CheckoutState(
      String legacyEventId,
      CheckoutState.State state,
      Boolean debugMode,
      Boolean useBestAvailable,
      String bearerToken,
      CreateCartRequest createCartRequest,
      CreateCartResponse.Cart cart,
      String cartId,
      Long cartExpirationTime,
      GetShippingOptionsResponse.ShippingOption selectedShippingOption,
      List<GetShippingOptionsResponse.ShippingOption> shippingOptions,
      List<CheckoutState.PaymentDataStored> availablePaymentDataStored,
      CheckoutState.PaymentDataStored selectedPaymentDataStored,
      Integer cvv,
      PaymentDataFull paymentDataFull,
      CommitCartResponse commitCartResponse,
      CheckoutState.PollingInfo pollingInfo,
      Integer numForcePolling) {
    super(
        legacyEventId,
        state,
        debugMode,
        useBestAvailable,
        bearerToken,
        createCartRequest,
        cart,
        cartId,
        cartExpirationTime,
        selectedShippingOption,
        shippingOptions,
        availablePaymentDataStored,
        selectedPaymentDataStored,
        cvv,
        paymentDataFull,
        commitCartResponse,
        pollingInfo,
        numForcePolling);
  }

  /**
   * Replaces state, cart, cartId and expiration time together; the parameter order (state, id,
   * cart, time) differs from the constructor order (cart, id, time), so each value is placed by
   * name below.
   */
  @Override
  public final CheckoutState withCart(
      CheckoutState.State newState,
      String newCartId,
      CreateCartResponse.Cart newCart,
      Long newCartExpirationTime) {
    // Arguments are positional: debugMode and useBestAvailable are both Boolean, and cvv and
    // numForcePolling are both Integer, so swapping either pair would still compile and would move
    // the value into the wrong field.
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        newState,
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        newCart,
        newCartId,
        newCartExpirationTime,
        this.selectedShippingOption(),
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Changes only the state; cart, selections, polling info and counters all carry over, so a
   * transition keeps earlier results.
   */
  @Override
  public final CheckoutState withState(CheckoutState.State newState) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        newState,
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        this.selectedShippingOption(),
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Stores the commit result but keeps the current state, so a caller that also needs a new state
   * must chain withState, as in withCommitCartResponse(r).withState(s).
   */
  @Override
  public final CheckoutState withCommitCartResponse(CommitCartResponse commitCartResponse) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        this.state(),
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        this.selectedShippingOption(),
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        commitCartResponse,
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Works like withCart but keeps the existing cartId, for updating a cart that already has one.
   */
  @Override
  public final CheckoutState withStateAndCartAndExpirationTime(
      CheckoutState.State newState, CreateCartResponse.Cart newCart, Long newCartExpirationTime) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        newState,
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        newCart,
        this.cartId(),
        newCartExpirationTime,
        this.selectedShippingOption(),
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Sets the chosen shipping option together with a new state; withSelectedShippingOption further
   * down sets the same field without touching the state.
   */
  @Override
  public final CheckoutState withSelectedShipping(
      CheckoutState.State state, GetShippingOptionsResponse.ShippingOption selectedShippingOption) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        state,
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        selectedShippingOption,
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Records a selected stored payment along with a new state; availablePaymentDataStored is left
   * as it was.
   */
  @Override
  public final CheckoutState withSelectedPayment(
      CheckoutState.State state, CheckoutState.PaymentDataStored selectedPaymentDataStored) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        state,
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        this.selectedShippingOption(),
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        selectedPaymentDataStored,
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Stores the fetched shipping list with a new state but keeps any earlier
   * selectedShippingOption, so a selection made before a refetch survives it.
   */
  @Override
  public final CheckoutState withShippingFetched(
      CheckoutState.State state, List<GetShippingOptionsResponse.ShippingOption> shippingOptions) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        state,
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        this.selectedShippingOption(),
        shippingOptions,
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Stores the fetched stored-payment list with a new state and keeps selectedPaymentDataStored,
   * so a caller can still test that selection for null afterwards.
   */
  @Override
  public final CheckoutState withPaymentOptions(
      CheckoutState.State state,
      List<CheckoutState.PaymentDataStored> availablePaymentDataStored) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        state,
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        this.selectedShippingOption(),
        this.shippingOptions(),
        availablePaymentDataStored,
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Replaces only cvv and leaves the state unchanged.
   */
  @Override
  public final CheckoutState withCvv(Integer cvv) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        this.state(),
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        this.selectedShippingOption(),
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        cvv,
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Replaces only the forced-polling counter; the state and the polling info stay as they were.
   */
  @Override
  public final CheckoutState withNumForcePolling(Integer numForcePolling) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        this.state(),
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        this.selectedShippingOption(),
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        numForcePolling);
  }

  /**
   * Replaces only paymentDataFull, leaving selectedPaymentDataStored and the state untouched.
   */
  @Override
  public final CheckoutState withPaymentDataFull(PaymentDataFull paymentDataFull) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        this.state(),
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        this.selectedShippingOption(),
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        paymentDataFull,
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }

  /**
   * Sets a new state and the polling info in one copy, so the two change together rather than
   * through two separate copies.
   */
  @Override
  public final CheckoutState withStateAndPollingInfo(
      CheckoutState.State state, CheckoutState.PollingInfo pollingInfo) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        state,
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        this.selectedShippingOption(),
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        pollingInfo,
        this.numForcePolling());
  }

  /**
   * Sets the selected shipping option and keeps the current state, unlike withSelectedShipping.
   */
  @Override
  public final CheckoutState withSelectedShippingOption(
      GetShippingOptionsResponse.ShippingOption selectedShippingOption) {
    return new AutoValue_CheckoutState(
        this.legacyEventId(),
        this.state(),
        this.debugMode(),
        this.useBestAvailable(),
        this.bearerToken(),
        this.createCartRequest(),
        this.cart(),
        this.cartId(),
        this.cartExpirationTime(),
        selectedShippingOption,
        this.shippingOptions(),
        this.availablePaymentDataStored(),
        this.selectedPaymentDataStored(),
        this.cvv(),
        this.paymentDataFull(),
        this.commitCartResponse(),
        this.pollingInfo(),
        this.numForcePolling());
  }
}
