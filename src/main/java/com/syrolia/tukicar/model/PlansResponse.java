/*
 * Holds one plan record that Gson reads from JSON. Gson fills the private fields directly through
 * their @SerializedName keys and needs no constructor call; the getters and setters then read or
 * replace those values. Nothing is computed or checked here, so each value is exactly what the
 * JSON carried, or null when its key was absent.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlansResponse {

    @SerializedName("price_id")
    @Expose
    private String priceId;

    /**
     * This is a boxed Double, so a missing or null "amount" leaves it null, and unboxing it into a
     * double then throws NullPointerException.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicle_type;

    @SerializedName("product")
    @Expose
    private String product;

    /**
     * The counts and limits are boxed Integers, so each is null when its key is missing. Comparing
     * two of them with == checks identity: that holds for cached values such as 100 but can be
     * false for two equal values of 1000, so equals is the reliable comparison.
     */
    @SerializedName("number_vehicle_max")
    @Expose
    private Integer numberVehicleMax;

    /**
     * This is read as an Integer rather than a Boolean, so a JSON 0 or 1 arrives as that number,
     * and a JSON true or false fails to parse into this field.
     */
    @SerializedName("includes_driver")
    @Expose
    private Integer includesDriver;

    @SerializedName("free_days")
    @Expose
    private Integer freeDays;

    @SerializedName("kms_limit")
    @Expose
    private Integer kmsLimit;

    @SerializedName("days_limit")
    @Expose
    private Integer daysLimit;

    /**
     * The extra costs are Doubles, so arithmetic on them carries binary rounding; for example, 0.1
     * + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("cost_day_extra")
    @Expose
    private Double costDayExtra;

    @SerializedName("cost_km_extra")
    @Expose
    private Double costKmExtra;

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public Integer getNumberVehicleMax() {
        return numberVehicleMax;
    }

    public void setNumberVehicleMax(Integer numberVehicleMax) {
        this.numberVehicleMax = numberVehicleMax;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    /**
     * Builds a one-line dump of all thirteen mapped fields, with string values wrapped in single
     * quotes and missing values printed as null, for example amount=null.
     */
    @Override
    public String toString() {
        return "PlansResponse{" +
                "priceId='" + priceId + '\'' +
                ", amount=" + amount +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", vehicle_type='" + vehicle_type + '\'' +
                ", product='" + product + '\'' +
                ", numberVehicleMax=" + numberVehicleMax +
                ", includesDriver=" + includesDriver +
                ", freeDays=" + freeDays +
                ", kmsLimit=" + kmsLimit +
                ", daysLimit=" + daysLimit +
                ", costDayExtra=" + costDayExtra +
                ", costKmExtra=" + costKmExtra +
                '}';
    }
}
