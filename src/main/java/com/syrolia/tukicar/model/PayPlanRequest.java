/*
 * Payment request body with a card token, a product and a price id, all strings serialized by Gson
 * under their SerializedName keys.
 */
package com.syrolia.tukicar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayPlanRequest {
    @SerializedName("credit_card_token")
    @Expose
    private String credit_card_token;
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("price_id")
    @Expose
    private String price_id;

    /**
     * The two-argument form leaves product null.
     */
    public PayPlanRequest(String credit_card_token, String price_id) {
        this.credit_card_token = credit_card_token;
        this.price_id = price_id;
    }

    /**
     * The three-argument form sets every field; both constructors take the token first and the
     * price id last.
     */
    public PayPlanRequest(String credit_card_token, String product, String price_id) {
        this.credit_card_token = credit_card_token;
        this.product = product;
        this.price_id = price_id;
    }

    /**
     * Includes the card token in full, and a null product prints as product='null'.
     */
    @Override
    public String toString() {
        return "PayPlanRequest{" +
                "credit_card_token='" + credit_card_token + '\'' +
                ", product='" + product + '\'' +
                ", price_id='" + price_id + '\'' +
                '}';
    }

    public String getCredit_card_token() {
        return credit_card_token;
    }

    public void setCredit_card_token(String credit_card_token) {
        this.credit_card_token = credit_card_token;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }
}
