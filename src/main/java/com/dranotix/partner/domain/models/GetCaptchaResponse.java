/*
 * Whether a captcha is required, and if so its int type and site key.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class GetCaptchaResponse {
  @SerializedName("captcha_required") public boolean captchaRequired;

  @SerializedName("captcha_details") public CaptchaDetails captchaDetails;

  public static class CaptchaDetails {
    /**
     * An int with no meaning given in the code; it reads as 0 when absent.
     */
    @SerializedName("type") public int type;

    @SerializedName("site_key") public String siteKey;
  }
}
