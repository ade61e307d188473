package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user as returned by /api/auth/user. The app stores it whole in preferences, with
 * token and user_type_id set locally after sign-in. entity_id is the customer's (or driver's) own
 * id; carnet_driver holds the licence photos, front first, then back.
 */
public class UserData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("telefono")
    @Expose
    private String telefono;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("entity_id")
    @Expose
    private Integer entity_id;
    @SerializedName("user_type_id")
    @Expose
    private int user_type_id;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("customer")
    @Expose
    private Customer customer;
    @SerializedName("carnet_driver")
    @Expose
    private List<CarnetDriver> carnetDriver;
    @SerializedName("subscriptions")
    @Expose
    private Subscriptions subscriptions;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getEntity_id() {
        return entity_id;
    }

    public void setUser_type_id(int user_type_id) {
        this.user_type_id = user_type_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Customer getCustomer() {
        return customer;
    }

    public List<CarnetDriver> getCarnetDriver() {
        return carnetDriver;
    }

    public Subscriptions getSubscriptions() {
        return subscriptions;
    }
}
