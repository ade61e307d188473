/*
 * Request body carrying one token under the key token_de_notificacion, set at construction and
 * serialized by Gson.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

public class NotificationRequest {

    @SerializedName("token_de_notificacion")
    private String token_de_notificacion;

    public NotificationRequest(String token_de_notificacion) {
        this.token_de_notificacion = token_de_notificacion;
    }

    public String getToken_de_notificacion() {
        return token_de_notificacion;
    }

    public void setToken_de_notificacion(String token_de_notificacion) {
        this.token_de_notificacion = token_de_notificacion;
    }

    /**
     * Prints the full token value, so logging this object writes the token into the log.
     */
    @Override
    public String toString() {
        return "NotificationRequest{" +
                "token_de_notificacion='" + token_de_notificacion + '\'' +
                '}';
    }
}
