/*
 * Models one item of the active open customer request list returned by SolicitudesActivasApi, as
 * Gson maps it from JSON. The scalar fields mirror the request row: the vehicle, driver and
 * address ids, the pick-up and delivery times, the flags and the timestamps. The nested fields
 * carry the status history, the vehicle damages, the customer vehicle, both addresses and the
 * workshop. Nothing is computed here: the getters and setters pass values through, and toString
 * joins a fixed set of fields into one line.
 */
package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrolia.tukicar.model.CustomerVehicle;
import com.syrolia.tukicar.model.StatusSolicitudRealizada;
import com.syrolia.tukicar.model.Workshop;

import java.util.ArrayList;

public class SolicitudesActivaResponse {

    /**
     * Every numeric field is a boxed Integer, so a key that is absent from the JSON or set to null
     * leaves null here, not 0, and callers must check before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("customer_vehicle_id")
    @Expose
    private Integer customerVehicleId;
    @SerializedName("ingress_driver_id")
    @Expose
    private Integer ingressDriverId;
    @SerializedName("egress_driver_id")
    @Expose
    private Integer egressDriverId;
    @SerializedName("pick_up_address_id")
    @Expose
    private Integer pickUpAddressId;
    @SerializedName("delivery_address_id")
    @Expose
    private Integer deliveryAddressId;
    @SerializedName("date_time_pick_up")
    @Expose
    private String dateTimePickUp;
    /**
     * Typed as Object, this field takes whatever JSON type arrives: with Gson's default settings a
     * string stays a String, a number becomes a Double such as 3.0 for 3, and null stays null.
     */
    @SerializedName("date_time_delivery")
    @Expose
    private Object dateTimeDelivery;
    /**
     * needs_vehicle arrives as an integer, not a boolean, and this class does not interpret its
     * values.
     */
    @SerializedName("needs_vehicle")
    @Expose
    private Integer needsVehicle;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Like dateTimeDelivery, this Object holds whatever JSON value the key carries and is null
     * when the key is absent.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    /**
     * The explicit null matches the default: the field stays null unless the JSON has a statuses
     * key, so an empty list appears only when the server sends [].
     */
    @SerializedName("statuses")
    @Expose
    private ArrayList<StatusSolicitudRealizada> statuses = null;

    /**
     * Same rule as statuses: null when the key is absent, and empty only for an explicit empty
     * array.
     */
    @SerializedName("vehicle_damages")
    @Expose
    private ArrayList<VehicleDamageItem> vehicleDamages = null;

    @SerializedName("customer_vehicle")
    @Expose
    private CustomerVehicle customer_vehicle;

    @SerializedName("delivery_address")
    @Expose
    private AddressInfoClient delivery_address;

    /**
     * pickUpAddress and delivery_address share the AddressInfoClient type, while pickUpAddressId
     * and deliveryAddressId above hold only their ids.
     */
    @SerializedName("pick_up_address")
    @Expose
    private AddressInfoClient pickUpAddress;

    @SerializedName("workshop")
    @Expose
    private Workshop workshop;

    public Workshop getWorkshop() {
        return workshop;
    }

    public void setWorkshop(Workshop workshop) {
        this.workshop = workshop;
    }

    public AddressInfoClient getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(AddressInfoClient delivery_address) {
        this.delivery_address = delivery_address;
    }

    public AddressInfoClient getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(AddressInfoClient pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public CustomerVehicle getCustomer_vehicle() {
        return customer_vehicle;
    }

    public void setCustomer_vehicle(CustomerVehicle customer_vehicle) {
        this.customer_vehicle = customer_vehicle;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomerVehicleId() {
        return customerVehicleId;
    }

    public void setCustomerVehicleId(Integer customerVehicleId) {
        this.customerVehicleId = customerVehicleId;
    }

    public Object getIngressDriverId() {
        return ingressDriverId;
    }

    public void setIngressDriverId(Integer ingressDriverId) {
        this.ingressDriverId = ingressDriverId;
    }

    public Integer getEgressDriverId() {
        return egressDriverId;
    }

    public void setEgressDriverId(Integer egressDriverId) {
        this.egressDriverId = egressDriverId;
    }

    public Integer getPickUpAddressId() {
        return pickUpAddressId;
    }

    public void setPickUpAddressId(Integer pickUpAddressId) {
        this.pickUpAddressId = pickUpAddressId;
    }

    public Integer getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(Integer deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public String getDateTimePickUp() {
        return dateTimePickUp;
    }

    public void setDateTimePickUp(String dateTimePickUp) {
        this.dateTimePickUp = dateTimePickUp;
    }

    /**
     * Returns the raw Object, so a caller that needs text or a number must check its runtime type
     * first.
     */
    public Object getDateTimeDelivery() {
        return dateTimeDelivery;
    }

    public void setDateTimeDelivery(Object dateTimeDelivery) {
        this.dateTimeDelivery = dateTimeDelivery;
    }

    public Integer getNeedsVehicle() {
        return needsVehicle;
    }

    public void setNeedsVehicle(Integer needsVehicle) {
        this.needsVehicle = needsVehicle;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * Returns the stored list itself, not a copy, so any change the caller makes shows up in this
     * object.
     */
    public ArrayList<StatusSolicitudRealizada> getStatuses() {
        return statuses;
    }

    public void setStatuses(ArrayList<StatusSolicitudRealizada> statuses) {
        this.statuses = statuses;
    }

    public ArrayList<VehicleDamageItem> getVehicleDamages() {
        return vehicleDamages;
    }

    public void setVehicleDamages(ArrayList<VehicleDamageItem> vehicleDamages) {
        this.vehicleDamages = vehicleDamages;
    }

    /**
     * Builds the text by string concatenation, so null fields print as null and nested objects
     * print through their own toString; only the three String fields are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "SolicitudesActivaResponse{" +
                "id=" + id +
                ", customerVehicleId=" + customerVehicleId +
                ", ingressDriverId=" + ingressDriverId +
                ", egressDriverId=" + egressDriverId +
                ", pickUpAddressId=" + pickUpAddressId +
                ", deliveryAddressId=" + deliveryAddressId +
                ", dateTimePickUp='" + dateTimePickUp + '\'' +
                ", dateTimeDelivery=" + dateTimeDelivery +
                ", needsVehicle=" + needsVehicle +
                ", type=" + type +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", deletedAt=" + deletedAt +
                ", statuses=" + statuses +
                ", vehicleDamages=" + vehicleDamages +
                ", customer_vehicle=" + customer_vehicle +
                ", pickUpAddress=" + pickUpAddress +
                '}';
    }
}
