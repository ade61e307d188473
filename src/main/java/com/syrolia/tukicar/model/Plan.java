/*
 * Plan record read from JSON and mapped by Gson field by field through SerializedName keys, with
 * camelCase Java names for snake_case keys. It holds only data and plain accessors, with no logic.
 * Every field is a boxed or reference type, so any key absent from the payload reads back as null.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plan {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * includesDriver is an Integer, not a Boolean, so callers compare it against numbers; a JSON
     * true here would fail to parse.
     */
    @SerializedName("includes_driver")
    @Expose
    private Integer includesDriver;
    /**
     * The limits and counts are whole numbers; a fractional JSON value such as 2.5 cannot be read
     * into these Integer fields.
     */
    @SerializedName("free_days")
    @Expose
    private Integer freeDays;
    @SerializedName("kms_limit")
    @Expose
    private Integer kmsLimit;
    @SerializedName("days_limit")
    @Expose
    private Integer daysLimit;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;
    @SerializedName("number_vehicle_max")
    @Expose
    private Integer numberVehicleMax;
    /**
     * The extra-day and extra-km costs are Double, so fractional values like 1.5 fit, while cost
     * below is Integer.
     */
    @SerializedName("cost_day_extra")
    @Expose
    private Double costDayExtra;
    @SerializedName("cost_km_extra")
    @Expose
    private Double costKmExtra;
    /**
     * cost takes whole numbers only; a value like 9.99 in the JSON would make parsing fail.
     */
    @SerializedName("cost")
    @Expose
    private Integer cost;
    /**
     * Typed Object, so Gson keeps whatever JSON type arrives: true becomes Boolean, 1 becomes
     * Double 1.0, and a string stays a String. Callers must check the runtime type before using
     * it.
     */
    @SerializedName("active")
    @Expose
    private Object active;
    @SerializedName("privacy")
    @Expose
    private String privacy;
    /**
     * Timestamps are kept as the raw strings sent, with no parsing or time zone handling.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Holds a JSON string value only; a nested JSON object here would not map to a String and
     * would fail to parse.
     */
    @SerializedName("json_response")
    @Expose
    private String jsonResponse;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("id_stripe_product")
    @Expose
    private String idStripeProduct;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIncludesDriver() {
        return includesDriver;
    }

    public void setIncludesDriver(Integer includesDriver) {
        this.includesDriver = includesDriver;
    }

    public Integer getFreeDays() {
        return freeDays;
    }

    public void setFreeDays(Integer freeDays) {
        this.freeDays = freeDays;
    }

    public Integer getKmsLimit() {
        return kmsLimit;
    }

    public void setKmsLimit(Integer kmsLimit) {
        this.kmsLimit = kmsLimit;
    }

    public Integer getDaysLimit() {
        return daysLimit;
    }

    public void setDaysLimit(Integer daysLimit) {
        this.daysLimit = daysLimit;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Integer getNumberVehicleMax() {
        return numberVehicleMax;
    }

    public void setNumberVehicleMax(Integer numberVehicleMax) {
        this.numberVehicleMax = numberVehicleMax;
    }

    public Double getCostDayExtra() {
        return costDayExtra;
    }

    public void setCostDayExtra(Double costDayExtra) {
        this.costDayExtra = costDayExtra;
    }

    public Double getCostKmExtra() {
        return costKmExtra;
    }

    public void setCostKmExtra(Double costKmExtra) {
        this.costKmExtra = costKmExtra;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    /**
     * Returns the Object as parsed; see the field for the types it can hold.
     */
    public Object getActive() {
        return active;
    }

    public void setActive(Object active) {
        this.active = active;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getJsonResponse() {
        return jsonResponse;
    }

    public void setJsonResponse(String jsonResponse) {
        this.jsonResponse = jsonResponse;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIdStripeProduct() {
        return idStripeProduct;
    }

    public void setIdStripeProduct(String idStripeProduct) {
        this.idStripeProduct = idStripeProduct;
    }

}
