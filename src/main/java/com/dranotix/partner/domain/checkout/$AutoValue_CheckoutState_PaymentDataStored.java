/*
 * Holds one stored payment method's six values (id, last four, issuer, type, expiry month and
 * year) as an immutable value with equality by content. It also has a builder that gathers the
 * values one at a time. The constructor rejects null strings with NullPointerException, while the
 * builder lets any setter take null and reports every unset property at once when build is called.
 */
package com.dranotix.partner.domain.checkout;

abstract class $AutoValue_CheckoutState_PaymentDataStored extends CheckoutState.PaymentDataStored {

  private final String id;

  private final String lastFour;

  private final String issuer;

  private final String type;

  private final int expireMonth;

  private final int expireYear;

  $AutoValue_CheckoutState_PaymentDataStored(
      String id,
      String lastFour,
      String issuer,
      String type,
      int expireMonth,
      int expireYear) {
    // Each string is checked before it is stored, so a null fails with a message naming that
    // field; expireMonth and expireYear are primitive ints and are taken as given, with no range
    // applied.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (lastFour == null) {
      throw new NullPointerException("Null lastFour");
    }
    this.lastFour = lastFour;
    if (issuer == null) {
      throw new NullPointerException("Null issuer");
    }
    this.issuer = issuer;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.expireMonth = expireMonth;
    this.expireYear = expireYear;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String lastFour() {
    return lastFour;
  }

  @Override
  public String issuer() {
    return issuer;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public int expireMonth() {
    return expireMonth;
  }

  @Override
  public int expireYear() {
    return expireYear;
  }

  @Override
  public String toString() {
    return "PaymentDataStored{"
        + "id=" + id + ", "
        + "lastFour=" + lastFour + ", "
        + "issuer=" + issuer + ", "
        + "type=" + type + ", "
        + "expireMonth=" + expireMonth + ", "
        + "expireYear=" + expireYear
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PaymentDataStored, not only this class, and reads the other side through its
    // accessors, so two different implementations with equal values compare equal.
    if (o instanceof CheckoutState.PaymentDataStored) {
      CheckoutState.PaymentDataStored that = (CheckoutState.PaymentDataStored) o;
      return (this.id.equals(that.id()))
          && (this.lastFour.equals(that.lastFour()))
          && (this.issuer.equals(that.issuer()))
          && (this.type.equals(that.type()))
          && (this.expireMonth == that.expireMonth())
          && (this.expireYear == that.expireYear());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the six fields in the same order that equals checks them: multiply by 1000003, then
    // xor the next field's hash, with int overflow simply wrapping; the first two steps give 1 *
    // 1000003 = 1000003, then 1000003 ^ id.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.lastFour.hashCode();
    h *= 1000003;
    h ^= this.issuer.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.expireMonth;
    h *= 1000003;
    h ^= this.expireYear;
    return h;
  }

  /**
   * The two expiry fields are boxed Integers so that an unset value shows up as null rather than
   * as 0.
   */
  static final class Builder extends CheckoutState.PaymentDataStored.Builder {
    private String id;
    private String lastFour;
    private String issuer;
    private String type;
    private Integer expireMonth;
    private Integer expireYear;
    Builder() {
    }
    /**
     * Starts from an existing value's fields, so a copy can be changed field by field and then
     * rebuilt.
     */
    Builder(CheckoutState.PaymentDataStored source) {
      this.id = source.id();
      this.lastFour = source.lastFour();
      this.issuer = source.issuer();
      this.type = source.type();
      this.expireMonth = source.expireMonth();
      this.expireYear = source.expireYear();
    }
    @Override
    public CheckoutState.PaymentDataStored.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public CheckoutState.PaymentDataStored.Builder lastFour(String lastFour) {
      this.lastFour = lastFour;
      return this;
    }
    @Override
    public CheckoutState.PaymentDataStored.Builder issuer(String issuer) {
      this.issuer = issuer;
      return this;
    }
    @Override
    public CheckoutState.PaymentDataStored.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public CheckoutState.PaymentDataStored.Builder expireMonth(int expireMonth) {
      this.expireMonth = expireMonth;
      return this;
    }
    @Override
    public CheckoutState.PaymentDataStored.Builder expireYear(int expireYear) {
      this.expireYear = expireYear;
      return this;
    }
    @Override
    public CheckoutState.PaymentDataStored build() {
      // Gathers every missing name before failing, so with only id and expireYear unset the
      // message reads "Missing required properties: id expireYear".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.lastFour == null) {
        missing += " lastFour";
      }
      if (this.issuer == null) {
        missing += " issuer";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.expireMonth == null) {
        missing += " expireMonth";
      }
      if (this.expireYear == null) {
        missing += " expireYear";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CheckoutState_PaymentDataStored(
          this.id,
          this.lastFour,
          this.issuer,
          this.type,
          this.expireMonth,
          this.expireYear);
    }
  }

}
