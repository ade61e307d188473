package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer address as embedded in a request ("pick_up_address", "delivery_address").
 */
public class AddressInfoClient {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("address")
    @Expose
    private String address;

    public Integer getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }
}
