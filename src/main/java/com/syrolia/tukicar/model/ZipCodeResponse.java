/*
 * Read-only Gson model holding one covered postal code as text, so leading zeros are kept.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One postal code the service covers.
 */
public class ZipCodeResponse {

    @SerializedName("zip_code")
    @Expose
    private String zip_code;

    public String getZip_code() {
        return zip_code;
    }
}
