/*
 * Gson fills a workshop vehicle's id, make and model from the JSON keys of the same names. Each
 * getter returns its field unchanged, and a missing key leaves that field null.
 */
package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A courtesy vehicle of a workshop.
 */
public class TalleresVehiclesData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;

    public Integer getId() {
        return id;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }
}
