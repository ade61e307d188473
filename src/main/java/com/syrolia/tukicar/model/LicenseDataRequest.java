package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for one driving-licence photo: a base64 image ("" removes it) and its side,
 * "front" or "back".
 */
public class LicenseDataRequest {

    @SerializedName("photo")
    private String photo;

    @SerializedName("side")
    private String side;

    public LicenseDataRequest(String photo, String side) {
        this.photo = photo;
        this.side = side;
    }

    public String getPhoto() {
        return photo;
    }
}
