package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for signing in through a social account. provider is "facebook" or "google" and
 * provider_id is the account id at that provider.
 */
public class LoginRequestSocial {

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("provider")
    private String provider;

    @SerializedName("provider_id")
    private String provider_id;

    public LoginRequestSocial(String email, String name, String provider, String provider_id) {
        this.email = email;
        this.name = name;
        this.provider = provider;
        this.provider_id = provider_id;
    }
}
