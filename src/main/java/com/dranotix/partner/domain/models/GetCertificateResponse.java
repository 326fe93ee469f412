/*
 * The certificate used to encrypt card data: PaymentDataMapper encrypts with value and sends id as
 * the encryption key.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class GetCertificateResponse {

  public GetCertificateResponse() {}

  /**
   * No annotation, so it is read from the key "certificate".
   */
  public Certificate certificate;

  public static class Certificate {
    @SerializedName("id")
    public String id;

    @SerializedName("value")
    public String value;

    public Certificate() {}
  }
}
