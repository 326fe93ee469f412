/*
 * Reads only api_transactable; when it is absent, the flag stays false.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class EventDetailsResponse {
  public EventDetailsResponse() {}

  @SerializedName("api_transactable")
  public boolean apiTransactable;
}
