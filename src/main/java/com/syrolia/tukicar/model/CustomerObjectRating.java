/*
 * Holds three rating flags read from JSON, one per key. Each is a boxed Boolean, so a key missing
 * from the payload leaves that flag null rather than false.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerObjectRating {
    @SerializedName("ingress_driver_was_rated")
    @Expose
    private Boolean ingressDriverWasRated;
    @SerializedName("egress_driver_was_rated")
    @Expose
    private Boolean egressDriverWasRated;
    @SerializedName("workshop_was_rated")
    @Expose
    private Boolean workshopWasRated;

    public Boolean getIngressDriverWasRated() {
        return ingressDriverWasRated;
    }

    public void setIngressDriverWasRated(Boolean ingressDriverWasRated) {
        this.ingressDriverWasRated = ingressDriverWasRated;
    }

    public Boolean getEgressDriverWasRated() {
        return egressDriverWasRated;
    }

    public void setEgressDriverWasRated(Boolean egressDriverWasRated) {
        this.egressDriverWasRated = egressDriverWasRated;
    }

    public Boolean getWorkshopWasRated() {
        return workshopWasRated;
    }

    public void setWorkshopWasRated(Boolean workshopWasRated) {
        this.workshopWasRated = workshopWasRated;
    }
}
