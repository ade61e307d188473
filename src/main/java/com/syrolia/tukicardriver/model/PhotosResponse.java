/*
 * Gson fills the list from the reply's "photos" array, and getPhotos returns that same list, or
 * null when the key is absent.
 */
package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The photo URLs stored for a request.
 */
public class PhotosResponse {

    @SerializedName("photos")
    @Expose
    private ArrayList<String> photos;

    public ArrayList<String> getPhotos() {
        return photos;
    }
}
