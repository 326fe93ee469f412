/*
 * Immutable card record of number, security code, expiry month and year, and postal code, all
 * required, with value equality and a builder. The builder keeps the two expiry fields as boxed
 * Integer so it can tell an unset value from zero. build() lists every unset property in one
 * exception before unboxing the expiry values into int fields.
 */
package com.dranotix.partner.domain.checkout;

final class AutoValue_PaymentDataFull_Card extends PaymentDataFull.Card {

  private final String number;
  private final String cvv;
  private final int expireMonth;
  private final int expireYear;
  private final String postalCode;

  /**
   * Called only from Builder.build() after all five values were checked non-null, so the String
   * fields are never null afterwards.
   */
  private AutoValue_PaymentDataFull_Card(
      String number,
      String cvv,
      int expireMonth,
      int expireYear,
      String postalCode) {
    this.number = number;
    this.cvv = cvv;
    this.expireMonth = expireMonth;
    this.expireYear = expireYear;
    this.postalCode = postalCode;
  }

  @Override
  public String number() {
    return number;
  }

  @Override
  public String cvv() {
    return cvv;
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
  public String postalCode() {
    return postalCode;
  }

  @Override
  public String toString() {
    return "Card{"
        + "number=" + number + ", "
        + "cvv=" + cvv + ", "
        + "expireMonth=" + expireMonth + ", "
        + "expireYear=" + expireYear + ", "
        + "postalCode=" + postalCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentDataFull.Card) {
      PaymentDataFull.Card that = (PaymentDataFull.Card) o;
      // Strings are compared with equals and the expiry fields with ==. No null guards are needed
      // because every field is required.
      return this.number.equals(that.number())
          && this.cvv.equals(that.cvv())
          && this.expireMonth == that.expireMonth()
          && this.expireYear == that.expireYear()
          && this.postalCode.equals(that.postalCode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.number.hashCode();
    h *= 1000003;
    h ^= this.cvv.hashCode();
    h *= 1000003;
    // Int fields are xored in directly rather than through a hashCode call; for example, an
    // expireMonth of 7 flips the low three bits of the running hash.
    h ^= this.expireMonth;
    h *= 1000003;
    h ^= this.expireYear;
    h *= 1000003;
    h ^= this.postalCode.hashCode();
    return h;
  }

  static final class Builder extends PaymentDataFull.Card.Builder {
    private String number;
    private String cvv;
    /**
     * Boxed so that null means not yet set. An int would default to 0, and build() could not
     * detect a missing month or year.
     */
    private Integer expireMonth;
    private Integer expireYear;
    private String postalCode;
    Builder() {
    }

    /**
     * Copying autoboxes the source's int expiry values, so a copied builder reports none of them
     * as missing.
     */
    Builder(PaymentDataFull.Card source) {
      this.number = source.number();
      this.cvv = source.cvv();
      this.expireMonth = source.expireMonth();
      this.expireYear = source.expireYear();
      this.postalCode = source.postalCode();
    }

    @Override
    public PaymentDataFull.Card.Builder number(String number) {
      this.number = number;
      return this;
    }

    @Override
    public PaymentDataFull.Card.Builder cvv(String cvv) {
      this.cvv = cvv;
      return this;
    }

    @Override
    public PaymentDataFull.Card.Builder expireMonth(int expireMonth) {
      this.expireMonth = expireMonth;
      return this;
    }

    @Override
    public PaymentDataFull.Card.Builder expireYear(int expireYear) {
      this.expireYear = expireYear;
      return this;
    }

    @Override
    public PaymentDataFull.Card.Builder postalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }

    @Override
    public PaymentDataFull.Card build() {
      // The checks run in declaration order, so a builder with nothing set throws Missing required
      // properties: number cvv expireMonth expireYear postalCode.
      String missing = "";
      if (this.number == null) {
        missing += " number";
      }
      if (this.cvv == null) {
        missing += " cvv";
      }
      if (this.expireMonth == null) {
        missing += " expireMonth";
      }
      if (this.expireYear == null) {
        missing += " expireYear";
      }
      if (this.postalCode == null) {
        missing += " postalCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // expireMonth and expireYear are unboxed here; the checks above ensure this never meets a
      // null.
      return new AutoValue_PaymentDataFull_Card(
          this.number,
          this.cvv,
          this.expireMonth,
          this.expireYear,
          this.postalCode);
    }
  }

}
