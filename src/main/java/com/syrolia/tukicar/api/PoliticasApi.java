/*
 * Declares one authorized GET of the terms and conditions endpoint, with the reply read as a
 * Generic_Message.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.Generic_Message;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface PoliticasApi {
    @GET("/api/customerRequests/showTermsAndConditions")
    Call<Generic_Message> getTermPoliticas(@Header("Authorization") String authHeader);
}
