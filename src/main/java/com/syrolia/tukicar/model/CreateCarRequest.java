/*
 * Gson writes these six fields as the JSON body. They are set only through the constructor and
 * have no getters, so one instance is built per create or edit call and sent unchanged.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for creating or editing a vehicle of the customer.
 */
public class CreateCarRequest {

    @SerializedName("make")
    private String make;

    @SerializedName("model")
    private String model;

    @SerializedName("year")
    private String year;

    @SerializedName("color")
    private String color;

    @SerializedName("license_plate")
    private String license_plate;

    @SerializedName("insurance_id")
    private Integer insurance_id;

    /**
     * Year is taken as text, matching the String year read back in CustomerVehicle. The insurer is
     * sent as the id of a MutuaResponse.
     */
    public CreateCarRequest(String make, String model, String year, String color, String license_plate, Integer insurance_id) {
        this.make = make;
        this.model = model;
        this.year = year;
        this.color = color;
        this.license_plate = license_plate;
        this.insurance_id = insurance_id;
    }
}
