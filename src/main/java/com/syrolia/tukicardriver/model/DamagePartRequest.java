package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the transition that files the damage report: the driver's observations, and
 * verification false for the first report, true when verifying it.
 */
public class DamagePartRequest {

    @SerializedName("observations")
    private String observations;

    @SerializedName("verification")
    private boolean verification;

    public DamagePartRequest(String observations, boolean verification) {
        this.observations = observations;
        this.verification = verification;
    }
}
