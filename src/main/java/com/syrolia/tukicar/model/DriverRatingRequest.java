/*
 * Body of a rating request, built through a constructor that sets all five fields and serialized
 * by Gson under the keys in its SerializedName annotations.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

public class DriverRatingRequest {

    @SerializedName("driver_id")
    private Integer driver_id;
    /**
     * Boxed Float, so a fractional score such as 4.5 is sent as-is and null means no value.
     */
    @SerializedName("valoracion")
    private Float valoracion;
    @SerializedName("comentario")
    private String comentario;
    @SerializedName("customer_request_id")
    private Integer customer_request_id;
    /**
     * rol is a free string; no set of allowed values is checked here.
     */
    @SerializedName("rol")
    private String rol;

    /**
     * Argument order matters: the driver id is first and the request id fourth, both Integer, so
     * swapping them compiles without error.
     */
    public DriverRatingRequest(Integer driver_id, Float valoracion,
                               String comentario, Integer customer_request_id,
                               String rol) {
        this.driver_id = driver_id;
        this.valoracion = valoracion;
        this.comentario = comentario;
        this.customer_request_id = customer_request_id;
        this.rol = rol;
    }

    public Integer getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(Integer driver_id) {
        this.driver_id = driver_id;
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

    public String getRol() {
        return rol;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    /**
     * Prints every field and quotes the two string values, e.g. comentario='ok'.
     */
    @Override
    public String toString() {
        return "DriverRatingRequest{" +
                "driver_id=" + driver_id +
                ", valoracion=" + valoracion +
                ", comentario='" + comentario + '\'' +
                ", customer_request_id=" + customer_request_id +
                ", rol='" + rol + '\'' +
                '}';
    }
}
