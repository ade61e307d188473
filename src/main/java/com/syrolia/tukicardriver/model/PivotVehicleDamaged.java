/*
 * Holds one row that links a customer request to a vehicle damage by their ids. The row's creation
 * and update times are kept as the raw strings read from the created_at and updated_at keys. Gson
 * fills the fields through their @SerializedName keys, and the getters and setters only pass
 * values through.
 */
package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PivotVehicleDamaged {

    /**
     * Both ids are boxed, so a key that is missing or null leaves them null rather than 0.
     */
    @SerializedName("customer_request_id")
    @Expose
    private Integer customerRequestId;
    @SerializedName("vehicle_damage_id")
    @Expose
    private Integer vehicleDamageId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getCustomerRequestId() {
        return customerRequestId;
    }

    public void setCustomerRequestId(Integer customerRequestId) {
        this.customerRequestId = customerRequestId;
    }

    public Integer getVehicleDamageId() {
        return vehicleDamageId;
    }

    public void setVehicleDamageId(Integer vehicleDamageId) {
        this.vehicleDamageId = vehicleDamageId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
