/*
 * Read-only Gson model nested in UserData. The app stores UserData whole in preferences, so these
 * values are those of the last user fetch.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's plan subscription; status is e.g. "active" or "inactive".
 */
public class Subscriptions {

    @SerializedName("plan")
    @Expose
    private Plan plan;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The subscription's id at Stripe, kept as text.
     */
    @SerializedName("id_stripe_subscription")
    @Expose
    private String idStripeSubscription;

    public Plan getPlan() {
        return plan;
    }

    public String getStatus() {
        return status;
    }

    public String getIdStripeSubscription() {
        return idStripeSubscription;
    }
}
