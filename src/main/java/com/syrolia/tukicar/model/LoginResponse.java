package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a sign-in: the bearer token and the user type (1 customer, 2 driver).
 */
public class LoginResponse {

    @SerializedName("access_token")
    @Expose
    private String access_token;

    @SerializedName("user_type_id")
    @Expose
    private int user_type_id;

    public String getAccess_token() {
        return access_token;
    }

    public int getUser_type_id() {
        return user_type_id;
    }
}
