package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a customer sign-up. notifications is 1 when the user accepts marketing
 * notifications, else 0.
 */
public class RegisterRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("password")
    private String password;

    @SerializedName("notifications")
    private int notifications;

    @SerializedName("telefono")
    private String telefono;

    public RegisterRequest(String email, String name, String password, int notifications, String telefono) {
        this.email = email;
        this.name = name;
        this.password = password;
        this.notifications = notifications;
        this.telefono = telefono;
    }
}
