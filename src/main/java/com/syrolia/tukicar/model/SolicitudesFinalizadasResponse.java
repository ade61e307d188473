/*
 * Maps one request record parsed by Gson. The record combines flat id fields with nested objects
 * under their own keys: addresses, vehicles, drivers, ratings and the workshop. Gson sets the
 * fields directly from their @SerializedName keys, and the accessors only read or replace them, so
 * ids and nested objects are never checked against each other here. Any key missing from the JSON
 * leaves its field null, including the two lists.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrolia.tukicardriver.model.AddressInfoClient;
import com.syrolia.tukicardriver.model.Statuses;

import java.util.ArrayList;

/**
 * Gson model for one finished request. AddressInfoClient and Statuses come from the
 * com.syrolia.tukicardriver.model package, so changing those classes changes how this JSON is
 * read.
 */
public class SolicitudesFinalizadasResponse {


    /**
     * The ids are boxed Integers. They are null when absent, and == between two of them checks
     * identity: it holds for 100 but can fail for two equal values of 1000, so equals is the
     * reliable comparison.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("customer_vehicle_id")
    @Expose
    private Integer customerVehicleId;

    @SerializedName("workshop_id")
    @Expose
    private Integer workshopId;

    @SerializedName("workshop_vehicle_id")
    @Expose
    private Integer workshopVehicleId;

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

    /**
     * The date-times stay as raw strings that nothing here parses, so whatever format the JSON
     * uses reaches callers unchanged.
     */
    @SerializedName("date_time_pick_up")
    @Expose
    private String dateTimePickUp;

    @SerializedName("date_time_delivery")
    @Expose
    private String dateTimeDelivery;

    /**
     * needsVehicle and type are plain Integers with no mapping to named values in this class, and
     * a JSON boolean under either key fails to parse.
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
     * Declared as Object, so Gson picks the runtime type from the JSON: null stays null, a string
     * becomes a String, a number becomes a Double and an object becomes a map.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    /**
     * Initialized to null, so when the key is absent or null the getter returns null rather than
     * an empty list, and callers that iterate it need a null check.
     */
    @SerializedName("statuses")
    @Expose
    private ArrayList<Statuses> statuses = null;

    @SerializedName("customer_vehicle")
    @Expose
    private CustomerVehicle customerVehicle;

    /**
     * Follows the same null rule as statuses. The elements are VehicleDamaged from this package,
     * unlike the VehicleDamageItem list in SolicitudesRealizadasResponse.
     */
    @SerializedName("vehicle_damages")
    @Expose
    private ArrayList<VehicleDamaged> vehicleDamages = null;

    /**
     * Each address object is read from its own key, separately from pickUpAddressId and
     * deliveryAddressId, so a set id does not guarantee that this object is present.
     */
    @SerializedName("pick_up_address")
    @Expose
    private AddressInfoClient pickUpAddress;


    @SerializedName("delivery_address")
    @Expose
    private AddressInfoClient deliveryAddress;

    @SerializedName("workshop_vehicle")
    @Expose
    private WorkshopVehicle workshopVehicle;

    /**
     * Each rating is a separate nested object and stays null when the JSON has nothing under its
     * key.
     */
    @SerializedName("customer_object_rating")
    @Expose
    private CustomerObjectRating customer_object_rating;

    @SerializedName("driver_object_rating")
    @Expose
    private DriverObjectRating driver_object_rating;

    @SerializedName("workshop_object_rating")
    @Expose
    private WorkshopObjectRating workshop_object_rating;

    /**
     * Both drivers use DriverData, and each is read from its own key, so one driver appearing
     * under both keys is parsed into two separate objects.
     */
    @SerializedName("ingress_driver")
    @Expose
    private DriverData ingress_driver;

    @SerializedName("egress_driver")
    @Expose
    private DriverData egress_driver;
    
    /**
     * Read from "workshop" independently of workshopId; nothing in this class ties the two
     * together.
     */
    @SerializedName("workshop")
    @Expose
    private Workshop workshop;

    public Workshop getWorkshop() {
        return workshop;
    }

    public void setWorkshop(Workshop workshop) {
        this.workshop = workshop;
    }

    public DriverData getIngress_driver() {
        return ingress_driver;
    }

    public void setIngress_driver(DriverData ingress_driver) {
        this.ingress_driver = ingress_driver;
    }

    public DriverData getEgress_driver() {
        return egress_driver;
    }

    public void setEgress_driver(DriverData egress_driver) {
        this.egress_driver = egress_driver;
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

    public Integer getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(Integer workshopId) {
        this.workshopId = workshopId;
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
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later getStatuses call on this object.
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

    /**
     * Also hands out the stored list directly, so edits made through it change this object's
     * damages.
     */
    public ArrayList<VehicleDamaged> getVehicleDamages() {
        return vehicleDamages;
    }

    public void setVehicleDamages(ArrayList<VehicleDamaged> vehicleDamages) {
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

    public WorkshopVehicle getWorkshopVehicle() {
        return workshopVehicle;
    }

    public void setWorkshopVehicle(WorkshopVehicle workshopVehicle) {
        this.workshopVehicle = workshopVehicle;
    }

    public CustomerObjectRating getCustomer_object_rating() {
        return customer_object_rating;
    }

    public void setCustomer_object_rating(CustomerObjectRating customer_object_rating) {
        this.customer_object_rating = customer_object_rating;
    }

    public DriverObjectRating getDriver_object_rating() {
        return driver_object_rating;
    }

    public void setDriver_object_rating(DriverObjectRating driver_object_rating) {
        this.driver_object_rating = driver_object_rating;
    }

    public WorkshopObjectRating getWorkshop_object_rating() {
        return workshop_object_rating;
    }

    public void setWorkshop_object_rating(WorkshopObjectRating workshop_object_rating) {
        this.workshop_object_rating = workshop_object_rating;
    }

    /**
     * The output covers the ids, dates, both lists, the customer vehicle, both addresses, the
     * workshop vehicle and both drivers, using each nested type's own toString. The three rating
     * objects and workshop are not printed.
     */
    @Override
    public String toString() {
        return "SolicitudesFinalizadasResponse{" +
                "id=" + id +
                ", customerVehicleId=" + customerVehicleId +
                ", workshopId=" + workshopId +
                ", workshopVehicleId=" + workshopVehicleId +
                ", ingressDriverId=" + ingressDriverId +
                ", egressDriverId=" + egressDriverId +
                ", pickUpAddressId=" + pickUpAddressId +
                ", deliveryAddressId=" + deliveryAddressId +
                ", dateTimePickUp='" + dateTimePickUp + '\'' +
                ", dateTimeDelivery='" + dateTimeDelivery + '\'' +
                ", needsVehicle=" + needsVehicle +
                ", type=" + type +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", deletedAt=" + deletedAt +
                ", statuses=" + statuses +
                ", customerVehicle=" + customerVehicle +
                ", vehicleDamages=" + vehicleDamages +
                ", pickUpAddress=" + pickUpAddress +
                ", deliveryAddress=" + deliveryAddress +
                ", workshopVehicle=" + workshopVehicle +
                ", ingress_driver=" + ingress_driver +
                ", egress_driver=" + egress_driver +
                '}';
    }
}
