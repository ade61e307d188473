/*
 * Maps one request record parsed by Gson. It shares the shape of SolicitudesFinalizadasResponse
 * for the ids, dates, customer vehicle and addresses, but has no workshop, rating or driver
 * objects, and Gson skips those keys when they appear. Its status and damage lists use
 * StatusSolicitudRealizada and VehicleDamageItem, so they cannot be passed where the other class's
 * list types are expected without conversion. Gson fills every field directly, and missing keys
 * leave fields null.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrolia.tukicardriver.model.AddressInfoClient;
import com.syrolia.tukicardriver.model.VehicleDamageItem;

import java.util.ArrayList;

public class SolicitudesRealizadasResponse {


        /**
         * The ids are boxed Integers and are null when absent; equals is the reliable comparison,
         * since == on Integer holds for 100 but can fail for 1000.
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
        /**
         * Unlike the other ids, this one is an Object, so Gson stores a JSON number as a Double. A
         * delivery_address_id of 12 reads back as 12.0, and casting it to Integer throws
         * ClassCastException; a JSON null leaves it null.
         */
        @SerializedName("delivery_address_id")
        @Expose
        private Object deliveryAddressId;
        /**
         * The date-times are raw strings and pass through unparsed.
         */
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

        /**
         * Typed as Object like deliveryAddressId, so its runtime class follows the JSON value:
         * String for text, Double for a number, a map for an object and null for null.
         */
        @SerializedName("deleted_at")
        @Expose
        private Object deletedAt;
        /**
         * Initialized to null, so a missing key leaves it null. Its accessors are named
         * getVehicle_damage and setVehicle_damage; Gson ignores accessor names and reads the field
         * through its "vehicle_damages" key.
         */
        @SerializedName("vehicle_damages")
        @Expose
        private ArrayList<VehicleDamageItem> vehicleDamages = null;
        @SerializedName("customer_vehicle")
        @Expose
        private CustomerVehicle customerVehicle;
        /**
         * Null rather than empty when the key is absent, and the getter hands out this same list
         * instance, so edits by one caller are visible to all.
         */
        @SerializedName("statuses")
        @Expose
        private ArrayList<StatusSolicitudRealizada> statuses = null;
        /**
         * The address objects are separate from pickUpAddressId and deliveryAddressId, and nothing
         * in this class requires one when the other is set.
         */
        @SerializedName("pick_up_address")
        @Expose
        private AddressInfoClient pick_up_address;
        @SerializedName("delivery_address")
        @Expose
        private AddressInfoClient delivery_address;

        /**
         * Returns the stored list directly, not a copy.
         */
        public ArrayList<VehicleDamageItem> getVehicle_damage() {
                return vehicleDamages;
        }

        public void setVehicle_damage(ArrayList<VehicleDamageItem> vehicleDamages) {
                this.vehicleDamages = vehicleDamages;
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

        public CustomerVehicle getCustomerVehicle() {
                return customerVehicle;
        }

        public void setCustomerVehicle(CustomerVehicle customerVehicle) {
                this.customerVehicle = customerVehicle;
        }

        public ArrayList<StatusSolicitudRealizada> getStatuses() {
                return statuses;
        }

        public void setStatuses(ArrayList<StatusSolicitudRealizada> statuses) {
                this.statuses = statuses;
        }

        public AddressInfoClient getPick_up_address() {
                return pick_up_address;
        }

        public void setPick_up_address(AddressInfoClient pick_up_address) {
                this.pick_up_address = pick_up_address;
        }

        public AddressInfoClient getDelivery_address() {
                return delivery_address;
        }

        public void setDelivery_address(AddressInfoClient delivery_address) {
                this.delivery_address = delivery_address;
        }

        /**
         * Dumps all eighteen fields on one line, with strings in single quotes and missing values
         * as null. A numeric deliveryAddressId prints in Double form, such as 12.0.
         */
        @Override
        public String toString() {
                return "SolicitudesRealizadasResponse{" +
                        "id=" + id +
                        ", customerVehicleId=" + customerVehicleId +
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
                        ", vehicleDamages=" + vehicleDamages +
                        ", customerVehicle=" + customerVehicle +
                        ", statuses=" + statuses +
                        ", pick_up_address=" + pick_up_address +
                        ", delivery_address=" + delivery_address +
                        '}';
        }
}
