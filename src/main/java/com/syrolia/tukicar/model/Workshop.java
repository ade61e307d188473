package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A workshop: its code (shown as its name), tax id, average rating and contact user.
 */
public class Workshop {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("cif")
    @Expose
    private String cif;
    @SerializedName("rating")
    @Expose
    private Double rating;
    @SerializedName("user")
    @Expose
    private User user;

    public String getCode() {
        return code;
    }

    public String getCif() {
        return cif;
    }

    public Double getRating() {
        return rating;
    }

    public User getUser() {
        return user;
    }
}
