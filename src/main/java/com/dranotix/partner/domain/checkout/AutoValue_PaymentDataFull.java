/*
 * Immutable payment record holding buyer name, phone, email, payment type, an optional billing
 * address and a required card, with value-based equality and a builder. Every property except card
 * may be null. The builder collects values in any order, and build() rejects a missing card. A
 * builder can also be seeded from an existing instance to copy it with changes. equals accepts any
 * PaymentDataFull implementation by comparing through its accessors.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.nlsearch.domain.util.Nullable;

final class AutoValue_PaymentDataFull extends PaymentDataFull {

  private final String firstName;
  private final String lastName;
  private final String homePhone;
  private final PaymentDataFull.PaymentType type;
  private final String emailAddress;
  private final PaymentDataFull.Address address;
  private final PaymentDataFull.Card card;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that card is
   * non-null. equals and hashCode rely on that to call card methods without a null guard.
   */
  private AutoValue_PaymentDataFull(
      @Nullable String firstName,
      @Nullable String lastName,
      @Nullable String homePhone,
      @Nullable PaymentDataFull.PaymentType type,
      @Nullable String emailAddress,
      @Nullable PaymentDataFull.Address address,
      PaymentDataFull.Card card) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.homePhone = homePhone;
    this.type = type;
    this.emailAddress = emailAddress;
    this.address = address;
    this.card = card;
  }

  @Override
  @Nullable
  public String firstName() {
    return firstName;
  }

  @Override
  @Nullable
  public String lastName() {
    return lastName;
  }

  @Override
  @Nullable
  public String homePhone() {
    return homePhone;
  }

  @Override
  @Nullable
  public PaymentDataFull.PaymentType type() {
    return type;
  }

  @Override
  @Nullable
  public String emailAddress() {
    return emailAddress;
  }

  @Override
  @Nullable
  public PaymentDataFull.Address address() {
    return address;
  }

  @Override
  public PaymentDataFull.Card card() {
    return card;
  }

  /**
   * Prints each property as name=value in declaration order, with a null shown as the text null.
   */
  @Override
  public String toString() {
    return "PaymentDataFull{"
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "homePhone=" + homePhone + ", "
        + "type=" + type + ", "
        + "emailAddress=" + emailAddress + ", "
        + "address=" + address + ", "
        + "card=" + card
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentDataFull) {
      PaymentDataFull that = (PaymentDataFull) o;
      // Nullable properties match when both are null or when equals holds. card is compared
      // directly because it is never null here.
      return ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
          && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
          && ((this.homePhone == null) ? (that.homePhone() == null) : this.homePhone.equals(that.homePhone()))
          && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
          && ((this.emailAddress == null) ? (that.emailAddress() == null) : this.emailAddress.equals(that.emailAddress()))
          && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
          && this.card.equals(that.card());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the fields by multiply-then-xor with 1000003, in the same order as equals, with a
    // null field contributing 0. For example, a null firstName leaves h at 1000003 after the first
    // step, and the next multiply then wraps around in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (homePhone == null) ? 0 : this.homePhone.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (emailAddress == null) ? 0 : this.emailAddress.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : this.address.hashCode();
    h *= 1000003;
    h ^= this.card.hashCode();
    return h;
  }

  static final class Builder extends PaymentDataFull.Builder {
    private String firstName;
    private String lastName;
    private String homePhone;
    private PaymentDataFull.PaymentType type;
    private String emailAddress;
    private PaymentDataFull.Address address;
    private PaymentDataFull.Card card;
    Builder() {
    }

    /**
     * Copies every property from source, including card, so build() succeeds unless card is later
     * set back to null.
     */
    Builder(PaymentDataFull source) {
      this.firstName = source.firstName();
      this.lastName = source.lastName();
      this.homePhone = source.homePhone();
      this.type = source.type();
      this.emailAddress = source.emailAddress();
      this.address = source.address();
      this.card = source.card();
    }

    /**
     * The setters return the builder for chaining and accept null, which clears a value set
     * earlier.
     */
    @Override
    public PaymentDataFull.Builder firstName(@Nullable String firstName) {
      this.firstName = firstName;
      return this;
    }

    @Override
    public PaymentDataFull.Builder lastName(@Nullable String lastName) {
      this.lastName = lastName;
      return this;
    }

    @Override
    public PaymentDataFull.Builder homePhone(@Nullable String homePhone) {
      this.homePhone = homePhone;
      return this;
    }

    @Override
    public PaymentDataFull.Builder type(@Nullable PaymentDataFull.PaymentType type) {
      this.type = type;
      return this;
    }

    @Override
    public PaymentDataFull.Builder emailAddress(@Nullable String emailAddress) {
      this.emailAddress = emailAddress;
      return this;
    }

    @Override
    public PaymentDataFull.Builder address(@Nullable PaymentDataFull.Address address) {
      this.address = address;
      return this;
    }

    /**
     * card is the only property that build() checks, so passing null here makes the next build()
     * throw.
     */
    @Override
    public PaymentDataFull.Builder card(PaymentDataFull.Card card) {
      this.card = card;
      return this;
    }

    @Override
    public PaymentDataFull build() {
      // missing gathers the names of unset required properties. With card unset, the exception
      // message reads Missing required properties: card, and no instance is created.
      String missing = "";
      if (this.card == null) {
        missing += " card";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PaymentDataFull(
          this.firstName,
          this.lastName,
          this.homePhone,
          this.type,
          this.emailAddress,
          this.address,
          this.card);
    }
  }

}
