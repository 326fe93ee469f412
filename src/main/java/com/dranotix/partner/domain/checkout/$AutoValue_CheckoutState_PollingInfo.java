/*
 * Holds a URL to poll and a next poll time kept as a long of milliseconds, as an immutable value
 * compared by content. A builder checks that both values are set before creating the value. The
 * constructor rejects a null url, while the time may be any long.
 */
package com.dranotix.partner.domain.checkout;

abstract class $AutoValue_CheckoutState_PollingInfo extends CheckoutState.PollingInfo {

  private final String url;

  private final long nextPollTimeUtcMs;

  $AutoValue_CheckoutState_PollingInfo(
      String url,
      long nextPollTimeUtcMs) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.nextPollTimeUtcMs = nextPollTimeUtcMs;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public long nextPollTimeUtcMs() {
    return nextPollTimeUtcMs;
  }

  @Override
  public String toString() {
    return "PollingInfo{"
        + "url=" + url + ", "
        + "nextPollTimeUtcMs=" + nextPollTimeUtcMs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CheckoutState.PollingInfo) {
      CheckoutState.PollingInfo that = (CheckoutState.PollingInfo) o;
      return (this.url.equals(that.url()))
           && (this.nextPollTimeUtcMs == that.nextPollTimeUtcMs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    // Folds the 64-bit time into 32 bits by xoring its high and low halves; for 0x100000001 both
    // halves are 1, so the folded value is 0.
    h ^= (int) ((nextPollTimeUtcMs >>> 32) ^ nextPollTimeUtcMs);
    return h;
  }

  static final class Builder extends CheckoutState.PollingInfo.Builder {
    private String url;
    /**
     * Boxed so that build can tell an unset time (null) from a time of 0.
     */
    private Long nextPollTimeUtcMs;
    Builder() {
    }
    Builder(CheckoutState.PollingInfo source) {
      this.url = source.url();
      this.nextPollTimeUtcMs = source.nextPollTimeUtcMs();
    }
    @Override
    public CheckoutState.PollingInfo.Builder url(String url) {
      this.url = url;
      return this;
    }
    @Override
    public CheckoutState.PollingInfo.Builder nextPollTimeUtcMs(long nextPollTimeUtcMs) {
      this.nextPollTimeUtcMs = nextPollTimeUtcMs;
      return this;
    }
    @Override
    public CheckoutState.PollingInfo build() {
      // Lists every unset property; with neither set, the message ends " url nextPollTimeUtcMs".
      String missing = "";
      if (this.url == null) {
        missing += " url";
      }
      if (this.nextPollTimeUtcMs == null) {
        missing += " nextPollTimeUtcMs";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CheckoutState_PollingInfo(
          this.url,
          this.nextPollTimeUtcMs);
    }
  }

}
