package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body setting a request's delivery address and time ("yyyy-MM-dd HH:mm").
 */
public class UpdateDelirivyRequest {

    @SerializedName("delivery_address_id")
    private Integer delivery_address_id;

    @SerializedName("fecha_hora_de_entrega")
    private String fecha_hora_de_entrega;

    public UpdateDelirivyRequest(Integer delivery_address_id, String fecha_hora_de_entrega) {
        this.delivery_address_id = delivery_address_id;
        this.fecha_hora_de_entrega = fecha_hora_de_entrega;
    }
}
