/*
 * Base for the responses that share a polling_url and a wait value.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class PollingResponse {

  @SerializedName("polling_url")
  public String pollingUrl;

  /**
   * No annotation, so it is read from "wait"; it reads as 0 when absent.
   */
  public int wait;
}
