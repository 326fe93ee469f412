/*
 * Immutable billing address of street lines, unit, city, country code, region abbreviation and
 * postal code, with value equality and a builder. Only line1 is required: the builder stores
 * values as given, and build() throws if line1 was never set or was set to null. equals and
 * hashCode cover all seven properties in declaration order. They accept any
 * PaymentDataFull.Address, so instances of other implementations compare by content.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.nlsearch.domain.util.Nullable;

final class AutoValue_PaymentDataFull_Address extends PaymentDataFull.Address {

  private final String line1;
  private final String line2;
  private final String unit;
  private final String city;
  private final PaymentDataFull.CountryCode countryId;
  private final String regionAbrev;
  private final String postalCode;

  /**
   * Reached only through Builder.build(), which guarantees that line1 is non-null; the remaining
   * six properties may be null.
   */
  private AutoValue_PaymentDataFull_Address(
      String line1,
      @Nullable String line2,
      @Nullable String unit,
      @Nullable String city,
      @Nullable PaymentDataFull.CountryCode countryId,
      @Nullable String regionAbrev,
      @Nullable String postalCode) {
    this.line1 = line1;
    this.line2 = line2;
    this.unit = unit;
    this.city = city;
    this.countryId = countryId;
    this.regionAbrev = regionAbrev;
    this.postalCode = postalCode;
  }

  @Override
  public String line1() {
    return line1;
  }

  @Override
  @Nullable
  public String line2() {
    return line2;
  }

  @Override
  @Nullable
  public String unit() {
    return unit;
  }

  @Override
  @Nullable
  public String city() {
    return city;
  }

  @Override
  @Nullable
  public PaymentDataFull.CountryCode countryId() {
    return countryId;
  }

  @Override
  @Nullable
  public String regionAbrev() {
    return regionAbrev;
  }

  @Override
  @Nullable
  public String postalCode() {
    return postalCode;
  }

  /**
   * Renders name=value pairs in declaration order, with the word null for absent parts.
   */
  @Override
  public String toString() {
    return "Address{"
        + "line1=" + line1 + ", "
        + "line2=" + line2 + ", "
        + "unit=" + unit + ", "
        + "city=" + city + ", "
        + "countryId=" + countryId + ", "
        + "regionAbrev=" + regionAbrev + ", "
        + "postalCode=" + postalCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentDataFull.Address) {
      PaymentDataFull.Address that = (PaymentDataFull.Address) o;
      // line1 is compared without a null check because build() never lets it be null. Each
      // optional field matches when both sides are null or when equals holds.
      return this.line1.equals(that.line1())
          && ((this.line2 == null) ? (that.line2() == null) : this.line2.equals(that.line2()))
          && ((this.unit == null) ? (that.unit() == null) : this.unit.equals(that.unit()))
          && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
          && ((this.countryId == null) ? (that.countryId() == null) : this.countryId.equals(that.countryId()))
          && ((this.regionAbrev == null) ? (that.regionAbrev() == null) : this.regionAbrev.equals(that.regionAbrev()))
          && ((this.postalCode == null) ? (that.postalCode() == null) : this.postalCode.equals(that.postalCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same field order as equals, so equal addresses hash alike. A null field xors in 0,
    // but the preceding multiply by 1000003 still runs, so the position of each field affects the
    // result.
    int h = 1;
    h *= 1000003;
    h ^= this.line1.hashCode();
    h *= 1000003;
    h ^= (line2 == null) ? 0 : this.line2.hashCode();
    h *= 1000003;
    h ^= (unit == null) ? 0 : this.unit.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (countryId == null) ? 0 : this.countryId.hashCode();
    h *= 1000003;
    h ^= (regionAbrev == null) ? 0 : this.regionAbrev.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : this.postalCode.hashCode();
    return h;
  }

  static final class Builder extends PaymentDataFull.Address.Builder {
    private String line1;
    private String line2;
    private String unit;
    private String city;
    private PaymentDataFull.CountryCode countryId;
    private String regionAbrev;
    private String postalCode;
    Builder() {
    }

    /**
     * Copies all seven properties so a caller can change a few fields and build a new address
     * without altering the source.
     */
    Builder(PaymentDataFull.Address source) {
      this.line1 = source.line1();
      this.line2 = source.line2();
      this.unit = source.unit();
      this.city = source.city();
      this.countryId = source.countryId();
      this.regionAbrev = source.regionAbrev();
      this.postalCode = source.postalCode();
    }

    /**
     * line1 is not checked here; a null is only rejected when build() runs.
     */
    @Override
    public PaymentDataFull.Address.Builder line1(String line1) {
      this.line1 = line1;
      return this;
    }

    @Override
    public PaymentDataFull.Address.Builder line2(@Nullable String line2) {
      this.line2 = line2;
      return this;
    }

    @Override
    public PaymentDataFull.Address.Builder unit(@Nullable String unit) {
      this.unit = unit;
      return this;
    }

    @Override
    public PaymentDataFull.Address.Builder city(@Nullable String city) {
      this.city = city;
      return this;
    }

    /**
     * countryId takes a PaymentDataFull.CountryCode value rather than free text.
     */
    @Override
    public PaymentDataFull.Address.Builder countryId(@Nullable PaymentDataFull.CountryCode countryId) {
      this.countryId = countryId;
      return this;
    }

    @Override
    public PaymentDataFull.Address.Builder regionAbrev(@Nullable String regionAbrev) {
      this.regionAbrev = regionAbrev;
      return this;
    }

    @Override
    public PaymentDataFull.Address.Builder postalCode(@Nullable String postalCode) {
      this.postalCode = postalCode;
      return this;
    }

    @Override
    public PaymentDataFull.Address build() {
      // Follows the same missing-name pattern as the other builders. Only line1 is checked, so an
      // address with nothing but line1 set builds successfully.
      String missing = "";
      if (this.line1 == null) {
        missing += " line1";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PaymentDataFull_Address(
          this.line1,
          this.line2,
          this.unit,
          this.city,
          this.countryId,
          this.regionAbrev,
          this.postalCode);
    }
  }

}
