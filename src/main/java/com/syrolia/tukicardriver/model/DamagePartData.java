package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The damage report of a request: its photo URLs and the driver's observations.
 */
public class DamagePartData extends PhotosResponse {

    @SerializedName("observations")
    @Expose
    private String observations;

    public String getObservations() {
        return observations;
    }
}
