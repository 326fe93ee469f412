/*
 * Reply to creating a cart: the cart id, a cart with hold time, items and totals, and the
 * inherited polling fields. Each item repeats the seat location and carries its own totals and
 * ticket lines, and each ticket line lists charges whose type strings match the Charges constants.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateCartResponse extends PollingResponse {

  public CreateCartResponse() {}

  @SerializedName("cart_id")
  public String cartId;

  @SerializedName("cart")
  public Cart cart;

  public static class Cart {

    /**
     * An int, so a missing hold_time reads as 0.
     */
    @SerializedName("hold_time")
    public int holdTime;

    @SerializedName("items")
    public List<Item> items;

    @SerializedName("totals")
    public Totals totals;

    public Cart() {}
  }

  /**
   * Shared by the cart and by each item; all amounts are floats and read as 0 when absent.
   */
  public static class Totals {
    @SerializedName("currency_code")
    public String currencyCode;

    @SerializedName("delivery")
    public float delivery;

    @SerializedName("fee")
    public float fee;

    @SerializedName("grand")
    public float grand;

    @SerializedName("merchandise")
    public float merchandise;

    @SerializedName("tax")
    public float tax;

    @SerializedName("unpaid")
    public float unpaid;

    @SerializedName("upsell")
    public float upsell;

    public Totals() {}
  }

  public static class Item {

    // Type values
    public static final String TICKET = "ticket";
    /**
     * Values compared against Item.type.
     */
    public static final String PROCESSING = "processing";

    /**
     * No annotation, so it is read from the key "type".
     */
    public String type;

    @SerializedName("areas")
    public List<Area> areas;

    @SerializedName("event_id")
    public String eventId;

    @SerializedName("num_seats")
    public int numSeats;

    @SerializedName("row")
    public String row;

    @SerializedName("section")
    public String section;

    /**
     * Seat numbers are strings, as in the request's begin and end seat.
     */
    @SerializedName("start_seat_number")
    public String startSeatNumber;

    @SerializedName("end_seat_number")
    public String endSeatNumber;

    @SerializedName("tickets")
    public List<Tickets> tickets;

    @SerializedName("totals")
    public Totals totals;

    public Item() {}

    public static class Area {

      @SerializedName("id")
      public int id;

      @SerializedName("description")
      public String description;

      public Area() {}
    }
  }

  /**
   * A ticket line in the response; unlike the request's Tickets, it has a description and a list
   * of charges instead of a price.
   */
  public static class Tickets {
    @SerializedName("id")
    public String id;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("charges")
    public List<Charges> charges;

    @SerializedName("description")
    public String description;

    public Tickets() {}
  }

  public static class Charges {

    // Type values
    public static final String FACILITY = "facility";
    /**
     * Despite the constant's name, the value matched is "face_value".
     */
    public static final String SUBTOTAL = "face_value";
    public static final String DISTANCE = "distance";
    public static final String SERVICE = "service";

    @SerializedName("price")
    public float price;

    /**
     * Quantity is a float here, while Tickets.quantity is an int.
     */
    @SerializedName("quantity")
    public float quantity;

    @SerializedName("tax")
    public float tax;

    @SerializedName("type")
    public String type;

    public Charges() {}
  }
}
