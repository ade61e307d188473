package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrolia.tukicardriver.model.AddressInfoClient;

/**
 * One of the customer's saved addresses: id and address, plus the free-text description.
 */
public class DireccionesData extends AddressInfoClient {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
