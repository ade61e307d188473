package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer: under "customer" in UserData (id, nif, broker_id, last4 = last digits of the saved
 * card) and in a request's customer_vehicle (with its user).
 */
public class Customer {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nif")
    @Expose
    private String nif;
    @SerializedName("broker_id")
    @Expose
    private Integer brokerId;
    @SerializedName("last4")
    @Expose
    private String last4;
    @SerializedName("user")
    @Expose
    private User user;

    public Integer getId() {
        return id;
    }

    public String getNif() {
        return nif;
    }

    public Integer getBrokerId() {
        return brokerId;
    }

    public String getLast4() {
        return last4;
    }

    public User getUser() {
        return user;
    }
}
