package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrolia.tukicar.model.Workshop;

/**
 * A workshop in the driver's workshop lists, with its id and count of available courtesy vehicles.
 */
public class TalleresData extends Workshop {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("available_vehicles")
    @Expose
    private Integer availableVehicles;

    public Integer getId() {
        return id;
    }

    public Integer getAvailableVehicles() {
        return availableVehicles;
    }
}
