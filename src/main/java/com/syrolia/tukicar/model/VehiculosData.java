package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vehicle of the customer's garage. available is 1 when the vehicle can be used for a new
 * request, 0 when it is busy.
 */
public class VehiculosData extends CustomerVehicle {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("license_plate")
    @Expose
    private String licensePlate;
    @SerializedName("available")
    @Expose
    private Integer available;

    public Integer getId() {
        return id;
    }

    public String getColor() {
        return color;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public Integer getAvailable() {
        return available;
    }
}
