/*
 * Carries user fields that Gson writes as a JSON request body. Each constructor sets a different
 * subset of fields and leaves the rest null. Under Gson's default settings null fields are not
 * written, so the constructor chosen decides which keys appear in the body.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

public class PutUserData {

    @SerializedName("nombre")
    private String nombre;

    @SerializedName("telefono")
    private String telefono;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("broker_id")
    private Integer broker_id;

    @SerializedName("nif")
    private String nif;

    @SerializedName("credit_card_token")
    private String credit_card_token;

    /**
     * Sets nombre, telefono, broker_id and nif; avatar and credit_card_token stay null and are
     * left out of default Gson output.
     */
    public PutUserData(String nombre, String telefono, Integer broker_id, String nif) {
        this.nombre = nombre;
        this.telefono = telefono;
        this.broker_id = broker_id;
        this.nif = nif;
    }

    public PutUserData(String nombre, String telefono, Integer broker_id, String nif, String credit_card_token) {
        this.nombre = nombre;
        this.telefono = telefono;
        this.broker_id = broker_id;
        this.nif = nif;
        this.credit_card_token = credit_card_token;
    }

    /**
     * Leaves broker_id, nif and avatar null, so only nombre, telefono and credit_card_token are
     * written under default Gson settings.
     */
    public PutUserData(String nombre, String telefono, String credit_card_token) {
        this.nombre = nombre;
        this.telefono = telefono;
        this.credit_card_token = credit_card_token;
    }

    public String getCredit_card_token() {
        return credit_card_token;
    }

    public void setCredit_card_token(String credit_card_token) {
        this.credit_card_token = credit_card_token;
    }

    public Integer getBroker_id() {
        return broker_id;
    }

    public void setBroker_id(Integer broker_id) {
        this.broker_id = broker_id;
    }

    /**
     * Sets only avatar; the other five fields stay null, so default Gson output holds just the
     * "avatar" key.
     */
    public PutUserData(String avatar) {
        this.avatar = avatar;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
