/*
 * Response holding a status flag and a photo URL string, filled by Gson from the status and
 * photo_url keys.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicenseDataResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("photo_url")
    @Expose
    private String photo_url;

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    /**
     * Boxed Boolean: null when status is missing, which unboxing would turn into a
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "LicenseDataResponse{" +
                "photo_url='" + photo_url + '\'' +
                ", status=" + status +
                '}';
    }
}
