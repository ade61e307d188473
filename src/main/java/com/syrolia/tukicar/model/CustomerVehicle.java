/*
 * Gson fills this read-only model from the customer_vehicle object of a request. VehiculosData
 * extends it with id, color, plate and availability for the garage list, so both share these
 * getters.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer's vehicle as embedded in a request ("customer_vehicle"). year is text.
 */
public class CustomerVehicle {

    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("year")
    @Expose
    private String year;
    /**
     * The insurer arrives as a full MutuaResponse object here, while CreateCarRequest sends only
     * its id.
     */
    @SerializedName("insurance")
    @Expose
    private MutuaResponse insurance;
    @SerializedName("customer")
    @Expose
    private Customer customer;

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getYear() {
        return year;
    }

    public MutuaResponse getInsurance() {
        return insurance;
    }

    public Customer getCustomer() {
        return customer;
    }
}
