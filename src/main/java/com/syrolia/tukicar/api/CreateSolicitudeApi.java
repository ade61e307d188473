/*
 * Declares one authorized POST of a CreateSolicitudeRequest body to /api/customerRequests. The
 * reply is read as a Generic_Message, and the Accept header asks the server for JSON.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.CreateSolicitudeRequest;
import com.syrolia.tukicar.model.Generic_Message;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CreateSolicitudeApi {

    @Headers("Accept:application/json")
    @POST("/api/customerRequests")
    Call<Generic_Message> addNewSolicitude(@Header("Authorization") String authHeader, @Body CreateSolicitudeRequest created);

}
