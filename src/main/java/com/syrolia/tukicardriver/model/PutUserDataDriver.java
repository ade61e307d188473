package com.syrolia.tukicardriver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body updating the driver's profile; keys as in the customer's PutUserData.
 */
public class PutUserDataDriver {

    @SerializedName("nombre")
    private String nombre;

    @SerializedName("telefono")
    private String telefono;

    @SerializedName("direccion")
    private String direccion;

    public PutUserDataDriver(String nombre, String telefono, String direccion) {
        this.nombre = nombre;
        this.telefono = telefono;
        this.direccion = direccion;
    }
}
