/*
 * Receives the result of a photo upload as JSON through Gson: a photo_url string and a status
 * flag, each left null when its key is missing.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiniestroUploadPhotoResponse {

    @SerializedName("photo_url")
    @Expose
    private String photo_url;

    /**
     * This is a boxed Boolean, so using it in an if without a null check throws
     * NullPointerException when "status" is absent.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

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
