/*
 * Holds two rating flags mapped from JSON keys. They are boxed Booleans, so absent keys give null
 * and callers must null-check before unboxing.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverObjectRating {
    /**
     * Unboxing a null flag, e.g. in an if condition, throws NullPointerException.
     */
    @SerializedName("workshop_was_rated_by_ingress_driver")
    @Expose
    private Boolean workshopWasRatedByIngressDriver;
    @SerializedName("workshop_was_rated_by_egress_driver")
    @Expose
    private Boolean workshopWasRatedByEgressDriver;

    public Boolean getWorkshopWasRatedByIngressDriver() {
        return workshopWasRatedByIngressDriver;
    }

    public void setWorkshopWasRatedByIngressDriver(Boolean workshopWasRatedByIngressDriver) {
        this.workshopWasRatedByIngressDriver = workshopWasRatedByIngressDriver;
    }

    public Boolean getWorkshopWasRatedByEgressDriver() {
        return workshopWasRatedByEgressDriver;
    }

    public void setWorkshopWasRatedByEgressDriver(Boolean workshopWasRatedByEgressDriver) {
        this.workshopWasRatedByEgressDriver = workshopWasRatedByEgressDriver;
    }
}
