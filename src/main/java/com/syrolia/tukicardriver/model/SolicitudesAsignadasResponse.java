/*
 * Models one item of the assigned customer request list from SolicitudesAsignadasApi, as Gson maps
 * it from JSON. Beside the request's own columns it carries the workshop and workshop vehicle ids,
 * the private flag, the status history as Statuses items, the vehicle damages, the customer
 * vehicle and both addresses. Several fields are declared as Object, so their runtime type depends
 * on the JSON sent. Nothing is computed here: every accessor passes its field through unchanged.
 */
package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrolia.tukicar.model.CustomerVehicle;

import java.util.ArrayList;

public class SolicitudesAsignadasResponse {

    /**
     * The boxed Integer ids become null when their key is absent or null, so check them before
     * unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("customer_vehicle_id")
    @Expose
    private Integer customerVehicleId;
    @SerializedName("workshop_vehicle_id")
    @Expose
    private Integer workshopVehicleId;
    @SerializedName("ingress_driver_id")
    @Expose
    private Integer ingressDriverId;
    /**
     * Because this field is an Object, with Gson's default settings a numeric id arrives as a
     * Double, so 7 in the JSON reads back as 7.0, and a JSON null stays null.
     */
    @SerializedName("egress_driver_id")
    @Expose
    private Object egressDriverId;
    @SerializedName("pick_up_address_id")
    @Expose
    private Integer pickUpAddressId;
    /**
     * Unlike pickUpAddressId, this id is an Object, so the same Double rule applies when a number
     * is sent.
     */
    @SerializedName("delivery_address_id")
    @Expose
    private Object deliveryAddressId;
    @SerializedName("date_time_pick_up")
    @Expose
    private String dateTimePickUp;
    @SerializedName("date_time_delivery")
    @Expose
    private String dateTimeDelivery;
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
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    /**
     * Stays null when the key is absent; an empty list appears only for an explicit [] in the
     * JSON.
     */
    @SerializedName("statuses")
    @Expose
    private ArrayList<Statuses> statuses = null;
    @SerializedName("customer_vehicle")
    @Expose
    private CustomerVehicle customerVehicle;
    @SerializedName("vehicle_damages")
    @Expose
    private ArrayList<VehicleDamageItem> vehicleDamages = null;

    /**
     * The JSON key is a Java keyword, so the field has to take another name. Because it is a
     * primitive int, a missing or null value leaves 0 rather than failing.
     */
    @SerializedName("private")
    @Expose                                       //Indica si es una particular
    private int isPrivate;

    @SerializedName("pick_up_address")
    @Expose
    private AddressInfoClient pickUpAddress;

    @SerializedName("delivery_address")
    @Expose
    private AddressInfoClient deliveryAddress;

    /**
     * Kept as an untyped Object: with Gson's default settings a JSON object here arrives as a map
     * of its keys, and the field is null when the key is null or absent.
     */
    @SerializedName("workshop_vehicle")
    @Expose
    private Object workshopVehicle;

    @SerializedName("workshop_id")
    @Expose
    private Integer workshop_id;

    /**
     * Returns 0 both when the server sends 0 and when the key is missing, so the two cases cannot
     * be told apart here.
     */
    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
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

    public Integer getWorkshopVehicleId() {
        return workshopVehicleId;
    }

    public void setWorkshopVehicleId(Integer workshopVehicleId) {
        this.workshopVehicleId = workshopVehicleId;
    }

    public Integer getIngressDriverId() {
        return ingressDriverId;
    }

    public void setIngressDriverId(Integer ingressDriverId) {
        this.ingressDriverId = ingressDriverId;
    }

    /**
     * Callers must check the runtime type before using the value; a cast straight to Integer fails
     * when Gson produced a Double.
     */
    public Object getEgressDriverId() {
        return egressDriverId;
    }

    public void setEgressDriverId(Object egressDriverId) {
        this.egressDriverId = egressDriverId;
    }

    public Integer getPickUpAddressId() {
        return pickUpAddressId;
    }

    public void setPickUpAddressId(Integer pickUpAddressId) {
        this.pickUpAddressId = pickUpAddressId;
    }

    public Object getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(Object deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public String getDateTimePickUp() {
        return dateTimePickUp;
    }

    public void setDateTimePickUp(String dateTimePickUp) {
        this.dateTimePickUp = dateTimePickUp;
    }

    public String getDateTimeDelivery() {
        return dateTimeDelivery;
    }

    public void setDateTimeDelivery(String dateTimeDelivery) {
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
     * Returns the stored list itself, so any change the caller makes to it changes this object.
     */
    public ArrayList<Statuses> getStatuses() {
        return statuses;
    }

    public void setStatuses(ArrayList<Statuses> statuses) {
        this.statuses = statuses;
    }

    public CustomerVehicle getCustomerVehicle() {
        return customerVehicle;
    }

    public void setCustomerVehicle(CustomerVehicle customerVehicle) {
        this.customerVehicle = customerVehicle;
    }

    public ArrayList<VehicleDamageItem> getVehicleDamages() {
        return vehicleDamages;
    }

    public void setVehicleDamages(ArrayList<VehicleDamageItem> vehicleDamages) {
        this.vehicleDamages = vehicleDamages;
    }

    public AddressInfoClient getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(AddressInfoClient pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public AddressInfoClient getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(AddressInfoClient deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public Object getWorkshopVehicle() {
        return workshopVehicle;
    }

    public void setWorkshopVehicle(Object workshopVehicle) {
        this.workshopVehicle = workshopVehicle;
    }

    /**
     * Boxed, so it is null when the JSON has no workshop_id.
     */
    public Integer getWorkshop_id() {
        return workshop_id;
    }

    public void setWorkshop_id(Integer workshop_id) {
        this.workshop_id = workshop_id;
    }
}
