package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrolia.tukicardriver.model.VehicleDamageItem;

/**
 * A vehicle damage the customer can pick for a new request. selected is a local flag, not JSON.
 */
public class ProblemData extends VehicleDamageItem {

    @SerializedName("id")
    @Expose
    private Integer id;

    private transient boolean selected;

    public Integer getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
