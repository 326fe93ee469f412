/*
 * Event inventory listing: each event has string code, date, host, id, time and time zone, plus
 * offers with a rep name and ticket type.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventInventoryResponse {

  public EventInventoryResponse() {}

  @SerializedName("events")
  public List<Events> events;

  public static class Events {

    /**
     * Keys are camelCase while the fields are all lowercase, so these annotations are needed for
     * the values to bind.
     */
    @SerializedName("eventCode")
    public String eventcode;

    @SerializedName("eventDate")
    public String eventdate;

    @SerializedName("eventHost")
    public String eventhost;

    @SerializedName("eventId")
    public String eventid;

    @SerializedName("eventTime")
    public String eventtime;

    @SerializedName("timeZone")
    public String timezone;

    @SerializedName("offers")
    public List<Offers> offers;
  }

  public static class Offers {

    @SerializedName("repName")
    public String repname;

    @SerializedName("ticketType")
    public String tickettype;
  }
}
