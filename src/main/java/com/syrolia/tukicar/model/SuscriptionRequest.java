/*
 * Wraps a single subscription id so that Gson writes it as a JSON object with the one key
 * "id_stripe_subscription"; the constructor sets that value.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.SerializedName;

public class SuscriptionRequest {

    @SerializedName("id_stripe_subscription")
    private String id_stripe_subscription;

    /**
     * A null argument leaves the key out of default Gson output, which produces an empty object
     * {}.
     */
    public SuscriptionRequest(String id_stripe_subscription) {
        this.id_stripe_subscription = id_stripe_subscription;
    }

    public String getId_stripe_subscription() {
        return id_stripe_subscription;
    }

    public void setId_stripe_subscription(String id_stripe_subscription) {
        this.id_stripe_subscription = id_stripe_subscription;
    }

    @Override
    public String toString() {
        return "SuscriptionRequest{" +
                "id_stripe_subscription='" + id_stripe_subscription + '\'' +
                '}';
    }
}
