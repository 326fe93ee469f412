/*
 * Holds one immutable snapshot of checkout progress as eighteen nullable properties, from event
 * and cart identifiers through shipping and payment choices to polling information. The
 * constructor stores each argument once and the accessors only return them. A step that changes
 * anything must copy the snapshot into a Builder, set the new values and call build, which creates
 * the concrete AutoValue_CheckoutState subclass. equals, hashCode and toString all walk the same
 * eighteen fields in declaration order. A new property therefore has to be added to the fields,
 * constructor, accessors, both Builder constructors, the setters, build and those three methods
 * together.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.nlsearch.domain.util.Nullable;
import com.dranotix.partner.domain.models.CommitCartResponse;
import com.dranotix.partner.domain.models.CreateCartRequest;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;

import java.util.List;

 /**
  * Package-private and abstract, so code outside the package sees only CheckoutState. Instances
  * exist only as the AutoValue_CheckoutState subclass that Builder.build creates.
  */
 abstract class $$AutoValue_CheckoutState extends CheckoutState {

  /**
   * Every field is final and assigned only in the constructor, and none is checked, so any of them
   * may be null and readers of the accessors must allow for that.
   */
  private final String legacyEventId;
  private final CheckoutState.State state;
  private final Boolean debugMode;
  private final Boolean useBestAvailable;
  private final String bearerToken;
  private final CreateCartRequest createCartRequest;
  private final CreateCartResponse.Cart cart;
  private final String cartId;
  private final Long cartExpirationTime;
  private final GetShippingOptionsResponse.ShippingOption selectedShippingOption;
  /**
   * The two lists are kept by reference, not copied. The list object is shared with whoever built
   * the state, and equals and hashCode follow its contents at the moment they are called.
   */
  private final List<GetShippingOptionsResponse.ShippingOption> shippingOptions;
  private final List<CheckoutState.PaymentDataStored> availablePaymentDataStored;
  private final CheckoutState.PaymentDataStored selectedPaymentDataStored;
  private final Integer cvv;
  private final PaymentDataFull paymentDataFull;
  private final CommitCartResponse commitCartResponse;
  private final CheckoutState.PollingInfo pollingInfo;
  private final Integer numForcePolling;

   /**
    * Package-private, so only subclasses in this package call it. Arguments are taken by position
    * and build passes its fields in exactly this order, so if the two orders drifted apart,
    * same-typed neighbours such as debugMode and useBestAvailable, both Boolean, would swap
    * without any compile error.
    */
   $$AutoValue_CheckoutState(
      @Nullable String legacyEventId,
      @Nullable State state,
      @Nullable Boolean debugMode,
      @Nullable Boolean useBestAvailable,
      @Nullable String bearerToken,
      @Nullable CreateCartRequest createCartRequest,
      @Nullable CreateCartResponse.Cart cart,
      @Nullable String cartId,
      @Nullable Long cartExpirationTime,
      @Nullable GetShippingOptionsResponse.ShippingOption selectedShippingOption,
      @Nullable List<GetShippingOptionsResponse.ShippingOption> shippingOptions,
      @Nullable List<PaymentDataStored> availablePaymentDataStored,
      @Nullable PaymentDataStored selectedPaymentDataStored,
      @Nullable Integer cvv,
      @Nullable PaymentDataFull paymentDataFull,
      @Nullable CommitCartResponse commitCartResponse,
      @Nullable PollingInfo pollingInfo,
      @Nullable Integer numForcePolling) {
    // No argument is validated or defaulted, so a property that a Builder never set comes out of
    // its accessor as null.
    this.legacyEventId = legacyEventId;
    this.state = state;
    this.debugMode = debugMode;
    this.useBestAvailable = useBestAvailable;
    this.bearerToken = bearerToken;
    this.createCartRequest = createCartRequest;
    this.cart = cart;
    this.cartId = cartId;
    this.cartExpirationTime = cartExpirationTime;
    this.selectedShippingOption = selectedShippingOption;
    this.shippingOptions = shippingOptions;
    this.availablePaymentDataStored = availablePaymentDataStored;
    this.selectedPaymentDataStored = selectedPaymentDataStored;
    this.cvv = cvv;
    this.paymentDataFull = paymentDataFull;
    this.commitCartResponse = commitCartResponse;
    this.pollingInfo = pollingInfo;
    this.numForcePolling = numForcePolling;
  }

  /**
   * Each accessor returns its stored field as is, null included; nothing is computed or defaulted.
   */
  @Override
  @Nullable
  public String legacyEventId() {
    return legacyEventId;
  }

  @Override
  @Nullable
  public State state() {
    return state;
  }

  /**
   * A boxed Boolean that may be null; used directly in a condition, an unset value throws
   * NullPointerException on unboxing.
   */
  @Override
  @Nullable
  public Boolean debugMode() {
    return debugMode;
  }

  @Override
  @Nullable
  public Boolean useBestAvailable() {
    return useBestAvailable;
  }

  @Override
  @Nullable
  public String bearerToken() {
    return bearerToken;
  }

  @Override
  @Nullable
  public CreateCartRequest createCartRequest() {
    return createCartRequest;
  }

  @Override
  @Nullable
  public CreateCartResponse.Cart cart() {
    return cart;
  }

  @Override
  @Nullable
  public String cartId() {
    return cartId;
  }

  /**
   * A boxed Long, so unboxing it to long while it is unset throws NullPointerException.
   */
  @Override
  @Nullable
  public Long cartExpirationTime() {
    return cartExpirationTime;
  }

  @Override
  @Nullable
  public GetShippingOptionsResponse.ShippingOption selectedShippingOption() {
    return selectedShippingOption;
  }

  @Override
  @Nullable
  public List<GetShippingOptionsResponse.ShippingOption> shippingOptions() {
    return shippingOptions;
  }

  @Override
  @Nullable
  public List<PaymentDataStored> availablePaymentDataStored() {
    return availablePaymentDataStored;
  }

  @Override
  @Nullable
  public PaymentDataStored selectedPaymentDataStored() {
    return selectedPaymentDataStored;
  }

  @Override
  @Nullable
  public Integer cvv() {
    return cvv;
  }

  @Override
  @Nullable
  public PaymentDataFull paymentDataFull() {
    return paymentDataFull;
  }

  @Override
  @Nullable
  public CommitCartResponse commitCartResponse() {
    return commitCartResponse;
  }

  @Override
  @Nullable
  public PollingInfo pollingInfo() {
    return pollingInfo;
  }

  @Override
  @Nullable
  public Integer numForcePolling() {
    return numForcePolling;
  }

  /**
   * Lists all eighteen properties by name in declaration order. A null field prints as the word
   * null because string concatenation converts it that way, and nested objects print through their
   * own toString.
   */
  @Override
  public String toString() {
    return "CheckoutState{"
        + "legacyEventId=" + legacyEventId + ", "
        + "state=" + state + ", "
        + "debugMode=" + debugMode + ", "
        + "useBestAvailable=" + useBestAvailable + ", "
        + "bearerToken=" + bearerToken + ", "
        + "createCartRequest=" + createCartRequest + ", "
        + "cart=" + cart + ", "
        + "cartId=" + cartId + ", "
        + "cartExpirationTime=" + cartExpirationTime + ", "
        + "selectedShippingOption=" + selectedShippingOption + ", "
        + "shippingOptions=" + shippingOptions + ", "
        + "availablePaymentDataStored=" + availablePaymentDataStored + ", "
        + "selectedPaymentDataStored=" + selectedPaymentDataStored + ", "
        + "cvv=" + cvv + ", "
        + "paymentDataFull=" + paymentDataFull + ", "
        + "commitCartResponse=" + commitCartResponse + ", "
        + "pollingInfo=" + pollingInfo + ", "
        + "numForcePolling=" + numForcePolling
        + "}";
  }

  /**
   * Compares against any CheckoutState, not only this class, and reads the other side through its
   * accessors, so two different subclasses holding equal values are equal.
   */
  @Override
  public boolean equals(Object o) {
    // The same reference returns true before any field is read.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to false without a separate null
    // check.
    if (o instanceof CheckoutState) {
      CheckoutState that = (CheckoutState) o;
      // A field matches when both sides are null or when this side's equals accepts the other. The
      // && chain stops at the first mismatch, so fields are compared in declaration order.
      return ((this.legacyEventId == null) ? (that.legacyEventId() == null) : this.legacyEventId.equals(that.legacyEventId()))
          && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()))
          && ((this.debugMode == null) ? (that.debugMode() == null) : this.debugMode.equals(that.debugMode()))
          && ((this.useBestAvailable == null) ? (that.useBestAvailable() == null) : this.useBestAvailable.equals(that.useBestAvailable()))
          && ((this.bearerToken == null) ? (that.bearerToken() == null) : this.bearerToken.equals(that.bearerToken()))
          && ((this.createCartRequest == null) ? (that.createCartRequest() == null) : this.createCartRequest.equals(that.createCartRequest()))
          && ((this.cart == null) ? (that.cart() == null) : this.cart.equals(that.cart()))
          && ((this.cartId == null) ? (that.cartId() == null) : this.cartId.equals(that.cartId()))
          && ((this.cartExpirationTime == null) ? (that.cartExpirationTime() == null) : this.cartExpirationTime.equals(that.cartExpirationTime()))
          && ((this.selectedShippingOption == null) ? (that.selectedShippingOption() == null) : this.selectedShippingOption.equals(that.selectedShippingOption()))
          && ((this.shippingOptions == null) ? (that.shippingOptions() == null) : this.shippingOptions.equals(that.shippingOptions()))
          && ((this.availablePaymentDataStored == null) ? (that.availablePaymentDataStored() == null) : this.availablePaymentDataStored.equals(that.availablePaymentDataStored()))
          && ((this.selectedPaymentDataStored == null) ? (that.selectedPaymentDataStored() == null) : this.selectedPaymentDataStored.equals(that.selectedPaymentDataStored()))
          && ((this.cvv == null) ? (that.cvv() == null) : this.cvv.equals(that.cvv()))
          && ((this.paymentDataFull == null) ? (that.paymentDataFull() == null) : this.paymentDataFull.equals(that.paymentDataFull()))
          && ((this.commitCartResponse == null) ? (that.commitCartResponse() == null) : this.commitCartResponse.equals(that.commitCartResponse()))
          && ((this.pollingInfo == null) ? (that.pollingInfo() == null) : this.pollingInfo.equals(that.pollingInfo()))
          && ((this.numForcePolling == null) ? (that.numForcePolling() == null) : this.numForcePolling.equals(that.numForcePolling()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
   * that field's hash. A null field contributes 0, which agrees with equals treating two nulls as
   * equal, and int overflow wraps silently.
   */
  @Override
  public int hashCode() {
    int h = 1;
    // 1000003 is odd, so each multiply is reversible modulo 2^32 and the bits from earlier fields
    // are spread rather than lost.
    h *= 1000003;
    // Example: with legacyEventId "a", whose hash is 97, h becomes 1000003 ^ 97 = 999970 before
    // the next multiply; with it null, h stays 1000003.
    h ^= (legacyEventId == null) ? 0 : legacyEventId.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : state.hashCode();
    h *= 1000003;
    h ^= (debugMode == null) ? 0 : debugMode.hashCode();
    h *= 1000003;
    h ^= (useBestAvailable == null) ? 0 : useBestAvailable.hashCode();
    h *= 1000003;
    h ^= (bearerToken == null) ? 0 : bearerToken.hashCode();
    h *= 1000003;
    h ^= (createCartRequest == null) ? 0 : createCartRequest.hashCode();
    h *= 1000003;
    h ^= (cart == null) ? 0 : cart.hashCode();
    h *= 1000003;
    h ^= (cartId == null) ? 0 : cartId.hashCode();
    h *= 1000003;
    h ^= (cartExpirationTime == null) ? 0 : cartExpirationTime.hashCode();
    h *= 1000003;
    h ^= (selectedShippingOption == null) ? 0 : selectedShippingOption.hashCode();
    h *= 1000003;
    h ^= (shippingOptions == null) ? 0 : shippingOptions.hashCode();
    h *= 1000003;
    h ^= (availablePaymentDataStored == null) ? 0 : availablePaymentDataStored.hashCode();
    h *= 1000003;
    h ^= (selectedPaymentDataStored == null) ? 0 : selectedPaymentDataStored.hashCode();
    h *= 1000003;
    h ^= (cvv == null) ? 0 : cvv.hashCode();
    h *= 1000003;
    h ^= (paymentDataFull == null) ? 0 : paymentDataFull.hashCode();
    h *= 1000003;
    h ^= (commitCartResponse == null) ? 0 : commitCartResponse.hashCode();
    h *= 1000003;
    h ^= (pollingInfo == null) ? 0 : pollingInfo.hashCode();
    h *= 1000003;
    h ^= (numForcePolling == null) ? 0 : numForcePolling.hashCode();
    return h;
  }

  /**
   * A mutable, chainable builder: every setter overwrites one field and returns this. No property
   * is required and build never rejects missing values, so anything not set reaches the state as
   * null.
   */
  static final class Builder extends CheckoutState.Builder {
    private String legacyEventId;
    private State state;
    private Boolean debugMode;
    private Boolean useBestAvailable;
    private String bearerToken;
    private CreateCartRequest createCartRequest;
    private CreateCartResponse.Cart cart;
    private String cartId;
    private Long cartExpirationTime;
    private GetShippingOptionsResponse.ShippingOption selectedShippingOption;
    private List<GetShippingOptionsResponse.ShippingOption> shippingOptions;
    private List<PaymentDataStored> availablePaymentDataStored;
    private PaymentDataStored selectedPaymentDataStored;
    private Integer cvv;
    private PaymentDataFull paymentDataFull;
    private CommitCartResponse commitCartResponse;
    private PollingInfo pollingInfo;
    private Integer numForcePolling;
    /**
     * Starts with every field null.
     */
    Builder() {
    }
    /**
     * Copies every property from an existing state through its accessors. Setting one or two
     * values and then calling build gives an updated snapshot with the rest carried over; the
     * lists and other objects are shared, not duplicated.
     */
    Builder(CheckoutState source) {
      this.legacyEventId = source.legacyEventId();
      this.state = source.state();
      this.debugMode = source.debugMode();
      this.useBestAvailable = source.useBestAvailable();
      this.bearerToken = source.bearerToken();
      this.createCartRequest = source.createCartRequest();
      this.cart = source.cart();
      this.cartId = source.cartId();
      this.cartExpirationTime = source.cartExpirationTime();
      this.selectedShippingOption = source.selectedShippingOption();
      this.shippingOptions = source.shippingOptions();
      this.availablePaymentDataStored = source.availablePaymentDataStored();
      this.selectedPaymentDataStored = source.selectedPaymentDataStored();
      this.cvv = source.cvv();
      this.paymentDataFull = source.paymentDataFull();
      this.commitCartResponse = source.commitCartResponse();
      this.pollingInfo = source.pollingInfo();
      this.numForcePolling = source.numForcePolling();
    }
    /**
     * Setters accept null, which clears a value copied from a source state, and calling one twice
     * keeps the last value.
     */
    @Override
    public CheckoutState.Builder legacyEventId(@Nullable String legacyEventId) {
      this.legacyEventId = legacyEventId;
      return this;
    }
    @Override
    public CheckoutState.Builder state(@Nullable State state) {
      this.state = state;
      return this;
    }
    @Override
    public CheckoutState.Builder debugMode(@Nullable Boolean debugMode) {
      this.debugMode = debugMode;
      return this;
    }
    @Override
    public CheckoutState.Builder useBestAvailable(@Nullable Boolean useBestAvailable) {
      this.useBestAvailable = useBestAvailable;
      return this;
    }
    @Override
    public CheckoutState.Builder bearerToken(@Nullable String bearerToken) {
      this.bearerToken = bearerToken;
      return this;
    }
    @Override
    public CheckoutState.Builder createCartRequest(@Nullable CreateCartRequest createCartRequest) {
      this.createCartRequest = createCartRequest;
      return this;
    }
    @Override
    public CheckoutState.Builder cart(@Nullable CreateCartResponse.Cart cart) {
      this.cart = cart;
      return this;
    }
    @Override
    public CheckoutState.Builder cartId(@Nullable String cartId) {
      this.cartId = cartId;
      return this;
    }
    @Override
    public CheckoutState.Builder cartExpirationTime(@Nullable Long cartExpirationTime) {
      this.cartExpirationTime = cartExpirationTime;
      return this;
    }
    @Override
    public CheckoutState.Builder selectedShippingOption(@Nullable GetShippingOptionsResponse.ShippingOption selectedShippingOption) {
      this.selectedShippingOption = selectedShippingOption;
      return this;
    }
    @Override
    public CheckoutState.Builder shippingOptions(@Nullable List<GetShippingOptionsResponse.ShippingOption> shippingOptions) {
      this.shippingOptions = shippingOptions;
      return this;
    }
    @Override
    public CheckoutState.Builder availablePaymentDataStored(@Nullable List<PaymentDataStored> availablePaymentDataStored) {
      this.availablePaymentDataStored = availablePaymentDataStored;
      return this;
    }
    @Override
    public CheckoutState.Builder selectedPaymentDataStored(@Nullable PaymentDataStored selectedPaymentDataStored) {
      this.selectedPaymentDataStored = selectedPaymentDataStored;
      return this;
    }
    @Override
    public CheckoutState.Builder cvv(@Nullable Integer cvv) {
      this.cvv = cvv;
      return this;
    }
    @Override
    public CheckoutState.Builder paymentDataFull(@Nullable PaymentDataFull paymentDataFull) {
      this.paymentDataFull = paymentDataFull;
      return this;
    }
    @Override
    public CheckoutState.Builder commitCartResponse(@Nullable CommitCartResponse commitCartResponse) {
      this.commitCartResponse = commitCartResponse;
      return this;
    }
    @Override
    public CheckoutState.Builder pollingInfo(@Nullable PollingInfo pollingInfo) {
      this.pollingInfo = pollingInfo;
      return this;
    }
    @Override
    public CheckoutState.Builder numForcePolling(@Nullable Integer numForcePolling) {
      this.numForcePolling = numForcePolling;
      return this;
    }
    /**
     * May be called more than once. Each call makes a new instance from the current fields, and
     * later setter calls leave states already built unchanged, apart from objects such as the
     * lists, which are shared by reference.
     */
    @Override
    public CheckoutState build() {
      // Passes the fields to the subclass constructor by position, in the same order as the
      // constructor's parameters.
      return new AutoValue_CheckoutState(
          this.legacyEventId,
          this.state,
          this.debugMode,
          this.useBestAvailable,
          this.bearerToken,
          this.createCartRequest,
          this.cart,
          this.cartId,
          this.cartExpirationTime,
          this.selectedShippingOption,
          this.shippingOptions,
          this.availablePaymentDataStored,
          this.selectedPaymentDataStored,
          this.cvv,
          this.paymentDataFull,
          this.commitCartResponse,
          this.pollingInfo,
          this.numForcePolling);
    }
  }

}
