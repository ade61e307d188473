/*
 * Request body filled through setters and serialized by Gson under the snake_case keys given in
 * each SerializedName. It has no constructor arguments, so any field left unset stays null. The
 * two date-time values are plain strings sent exactly as set.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateSolicitudeRequest {

    /**
     * All numeric fields are boxed Integer, so null is a valid unset value distinct from 0.
     */
    @SerializedName("tipo")
    private Integer tipo;
    @SerializedName("insurance_id")
    private Integer insurance_id;
    @SerializedName("customer_vehicle_id")
    private Integer customer_vehicle_id;
    @SerializedName("pick_up_address_id")
    private Integer pick_up_address_id;
    /**
     * A list of integers; the setter keeps the caller's list itself, so changes made to it
     * afterwards show up in this request.
     */
    @SerializedName("danos_de_vehiculo")
    private ArrayList<Integer> danos_de_vehiculo;
    @SerializedName("necesita_vehiculo")
    private Integer necesita_vehiculo;
    @SerializedName("delivery_address_id")
    private Integer delivery_address_id;
    /**
     * Both date-time fields are free-form strings; no format is checked or applied here.
     */
    @SerializedName("fecha_hora_de_recogida")
    private String fecha_hora_de_recogida;
    @SerializedName("fecha_hora_de_entrega")
    private String fecha_hora_de_entrega;
    /**
     * toString leaves out firma, so logged instances do not include it.
     */
    @SerializedName("firma")
    private String firma;


    public String getFecha_hora_de_entrega() {
        return fecha_hora_de_entrega;
    }

    public void setFecha_hora_de_entrega(String fecha_hora_de_entrega) {
        this.fecha_hora_de_entrega = fecha_hora_de_entrega;
    }

    /**
     * Quotes the string fields in the output, e.g. fecha_hora_de_entrega='x', while numbers and
     * the list print bare or as null.
     */
    @Override
    public String toString() {
        return "CreateSolicitudeRequest{" +
                "tipo=" + tipo +
                ", insurance_id=" + insurance_id +
                ", customer_vehicle_id=" + customer_vehicle_id +
                ", pick_up_address_id=" + pick_up_address_id +
                ", danos_de_vehiculo=" + danos_de_vehiculo +
                ", necesita_vehiculo=" + necesita_vehiculo +
                ", delivery_address_id=" + delivery_address_id +
                ", fecha_hora_de_recogida='" + fecha_hora_de_recogida + '\'' +
                ", fecha_hora_de_entrega='" + fecha_hora_de_entrega + '\'' +
                '}';
    }

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<Integer> getDanos_de_vehiculo() {
        return danos_de_vehiculo;
    }

    public void setDanos_de_vehiculo(ArrayList<Integer> danos_de_vehiculo) {
        this.danos_de_vehiculo = danos_de_vehiculo;
    }

    public String getFecha_hora_de_recogida() {
        return fecha_hora_de_recogida;
    }

    public void setFecha_hora_de_recogida(String fecha_hora_de_recogida) {
        this.fecha_hora_de_recogida = fecha_hora_de_recogida;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public Integer getInsurance_id() {
        return insurance_id;
    }

    public void setInsurance_id(Integer insurance_id) {
        this.insurance_id = insurance_id;
    }

    public Integer getCustomer_vehicle_id() {
        return customer_vehicle_id;
    }

    public void setCustomer_vehicle_id(Integer customer_vehicle_id) {
        this.customer_vehicle_id = customer_vehicle_id;
    }

    public Integer getPick_up_address_id() {
        return pick_up_address_id;
    }

    public void setPick_up_address_id(Integer pick_up_address_id) {
        this.pick_up_address_id = pick_up_address_id;
    }

    public Integer getNecesita_vehiculo() {
        return necesita_vehiculo;
    }

    public void setNecesita_vehiculo(Integer necesita_vehiculo) {
        this.necesita_vehiculo = necesita_vehiculo;
    }

    public Integer getDelivery_address_id() {
        return delivery_address_id;
    }

    public void setDelivery_address_id(Integer delivery_address_id) {
        this.delivery_address_id = delivery_address_id;
    }

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }
}
