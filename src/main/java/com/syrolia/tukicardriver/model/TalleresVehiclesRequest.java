/*
 * Request body that names a workshop and, optionally, one of its vehicles, sent as JSON by
 * UploadPhotoApi.transtitionToNewStateWithBody.
 */
package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.SerializedName;

public class TalleresVehiclesRequest {
    @SerializedName("workshop_id")
    private Integer workshop_id;

    @SerializedName("workshop_vehicle_id")
    private Integer workshop_vehicle_id;


    public TalleresVehiclesRequest(Integer workshop_id, Integer workshop_vehicle_id) {
        this.workshop_id = workshop_id;
        this.workshop_vehicle_id = workshop_vehicle_id;
    }
    /**
     * Leaves workshop_vehicle_id null; with Gson's default settings that key is then left out of
     * the JSON rather than sent as null.
     */
    public TalleresVehiclesRequest(Integer workshop_id) {
        this.workshop_id = workshop_id;
    }


    public Integer getWorkshop_id() {
        return workshop_id;
    }

    public void setWorkshop_id(Integer workshop_id) {
        this.workshop_id = workshop_id;
    }

    @Override
    public String toString() {
        return "TalleresVehiclesRequest{" +
                "workshop_id=" + workshop_id +
                ", workshop_vehicle_id=" + workshop_vehicle_id +
                '}';
    }
}
