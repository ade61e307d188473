package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrolia.tukicar.model.Generic_Message;

/**
 * Reply to a damage-report photo upload: a message and the URL of the stored photo.
 */
public class PhotoUploadResponse extends Generic_Message {

    @SerializedName("photo_url")
    @Expose
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
