/*
 * Read-only Gson model. CreateFragment_Politicas keeps only the id of the insurer picked in
 * DialogPickMutua and shows its name in the insurer field.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An insurer, listed by /api/insurances and embedded as a vehicle's "insurance".
 */
public class MutuaResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
