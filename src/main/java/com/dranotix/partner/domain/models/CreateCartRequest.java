/*
 * Request body for reserving seats in a new cart. A token plus a Reserve that can name a seat span
 * by section, row and seats, or give area ids, place strings and ticket lines with price and
 * quantity.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateCartRequest {

  @SerializedName("reserve")
  public Reserve reserve;

  @SerializedName("token")
  public String token;

  public CreateCartRequest() {}

  public static class Reserve {

    /**
     * A primitive, so it is always sent, as false unless set.
     */
    @SerializedName("accept_best_available")
    public boolean acceptBestAvailable;

    @SerializedName("begin_seat")
    public String beginSeat;

    @SerializedName("end_seat")
    public String endSeat;

    @SerializedName("row")
    public String row;

    @SerializedName("section")
    public String section;

    @SerializedName("areas")
    public List<Areas> areas;

    @SerializedName("places")
    public List<String> places;

    @SerializedName("tickets")
    public List<Tickets> tickets;

    public Reserve() {}
  }

  public static class Areas {
    /**
     * Area ids are ints, unlike ticket ids, which are strings.
     */
    @SerializedName("id")
    public int id;

    public Areas() {}
  }

  public static class Tickets {

    @SerializedName("id")
    public String id;

    @SerializedName("price")
    public Price price;

    /**
     * Primitive quantity is sent as 0 when unset.
     */
    @SerializedName("quantity")
    public int quantity;

    public Tickets() {}
  }

  public static class Price {

    /**
     * The price pairs an amount in double with an int id.
     */
    @SerializedName("amount")
    public double amount;

    @SerializedName("id")
    public int id;

    public Price() {}
  }
}
