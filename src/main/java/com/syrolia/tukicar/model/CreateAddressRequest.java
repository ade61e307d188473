package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for creating or editing a saved address.
 */
public class CreateAddressRequest {

    @SerializedName("address")
    private String address;

    @SerializedName("description")
    private String description;

    public CreateAddressRequest(String address, String description) {
        this.address = address;
        this.description = description;
    }
}
