/*
 * Request body that commits a cart by id, with tracking identifiers and a source account id under
 * the snake_case keys shown.
 */
package com.dranotix.partner.domain.models;

import com.google.gson.annotations.SerializedName;

public class CommitCartRequest {

  @SerializedName("cart_id")
  public String cartId;

  @SerializedName("tracking")
  public Tracking tracking;

  @SerializedName("source_account_id")
  public String sourceAccountId;

  public CommitCartRequest() {}

  /**
   * A shared id and three numbered sub ids, each sent as given.
   */
  public static class Tracking {

    @SerializedName("shared_id")
    public String sharedId;

    @SerializedName("sub_id1")
    public String subId1;

    @SerializedName("sub_id2")
    public String subId2;

    @SerializedName("sub_id3")
    public String subId3;

    public Tracking() {}
  }
}
