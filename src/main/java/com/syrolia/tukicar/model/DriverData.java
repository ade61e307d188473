/*
 * Read-only Gson model. Every field is boxed or a String, so any key missing from the JSON leaves
 * its getter returning null.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver who picked up or delivered a finished request.
 */
public class DriverData {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("cif")
    @Expose
    private String cif;
    @SerializedName("driver_license_type")
    @Expose
    private String driverLicenseType;
    /**
     * This is a boxed Double, so check it for null before unboxing or doing arithmetic on it.
     */
    @SerializedName("driver_rating")
    @Expose
    private Double driver_rating;

    public String getCode() {
        return code;
    }

    public String getCif() {
        return cif;
    }

    public String getDriverLicenseType() {
        return driverLicenseType;
    }

    public Double getDriver_rating() {
        return driver_rating;
    }
}
