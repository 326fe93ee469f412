/*
 * Error body: message, code and severity keyed by field name, and HTTP status read from
 * "http_code".
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
  public Error error;

  public static class Error {
    public String message;
    public int code;
    public String severity;

    @SerializedName("http_code")
    public int httpCode;
  }
}
