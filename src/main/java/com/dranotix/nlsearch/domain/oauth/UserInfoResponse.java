/*
 * Holds a user record that Gson fills from the JSON keys user_id, email and email_verified.
 */
package com.dranotix.nlsearch.domain.oauth;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {
    @SerializedName(value = "user_id")
    public String userId;
    @SerializedName(value = "email")
    public String email;
    @SerializedName(value = "email_verified")
    public boolean emailVerified;
}
