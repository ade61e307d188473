package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body carrying one photo: a base64 image to upload, or the URL of a photo to delete.
 */
public class PhotoUploadRequest {

    @SerializedName("photo")
    private String foto;

    public PhotoUploadRequest(String foto) {
        this.foto = foto;
    }

    public String getFoto() {
        return foto;
    }
}
