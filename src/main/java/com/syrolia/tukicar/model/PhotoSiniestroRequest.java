/*
 * Request body pairing a photo string with a customer request id, both set in the constructor.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

public class PhotoSiniestroRequest {


    /**
     * The field is named foto but is sent under the JSON key photo; renaming the field leaves the
     * key unchanged.
     */
    @SerializedName("photo")
    private String foto;
    @SerializedName("customer_request_id")
    private Integer customer_request_id;

    public PhotoSiniestroRequest(String foto, Integer customer_request_id) {
        this.foto = foto;
        this.customer_request_id = customer_request_id;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public Integer getCustomer_request_id() {
        return customer_request_id;
    }

    public void setCustomer_request_id(Integer customer_request_id) {
        this.customer_request_id = customer_request_id;
    }
}
