/*
 * Carries one rating for Gson to send as JSON: the workshop id, a score, a comment and the request
 * id, all set together by the single constructor. Nothing is validated here, so any score range or
 * required id is left to the caller.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

public class TallerRatingRequest {

    @SerializedName("workshop_id")
    private Integer workshop_id;

    /**
     * Stored as a Float, so a score such as 4.5 is exact, while 4.1 is held as the nearest float.
     * Gson writes it through the Float's string form, so the JSON still shows 4.1.
     */
    @SerializedName("valoracion")
    private Float valoracion;

    @SerializedName("comentario")
    private String comentario;

    @SerializedName("customer_request_id")
    private Integer customer_request_id;

    public TallerRatingRequest(Integer workshop_id, Float valoracion, String comentario, Integer customer_request_id) {
        this.workshop_id = workshop_id;
        this.valoracion = valoracion;
        this.comentario = comentario;
        this.customer_request_id = customer_request_id;
    }

    public Integer getWorkshop_id() {
        return workshop_id;
    }

    public void setWorkshop_id(Integer workshop_id) {
        this.workshop_id = workshop_id;
    }

    public Float getValoracion() {
        return valoracion;
    }

    public void setValoracion(Float valoracion) {
        this.valoracion = valoracion;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public Integer getCustomer_request_id() {
        return customer_request_id;
    }

    public void setCustomer_request_id(Integer customer_request_id) {
        this.customer_request_id = customer_request_id;
    }

    /**
     * Prints the four fields on one line, quoting only the comment and showing null for any field
     * left unset.
     */
    @Override
    public String toString() {
        return "TallerRatingRequest{" +
                "workshop_id=" + workshop_id +
                ", valoracion=" + valoracion +
                ", comentario='" + comentario + '\'' +
                ", customer_request_id=" + customer_request_id +
                '}';
    }
}
