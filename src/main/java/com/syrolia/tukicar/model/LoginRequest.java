package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for signing in with email and password.
 */
public class LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
