/*
 * Declares the plan and subscription calls: an authorized GET that lists plans, three POSTs with
 * JSON bodies that pay, cancel or update, and a GET of the current user. The pay and update calls
 * share the PayPlanRequest body type but go to different endpoints, while cancel sends a
 * SuscriptionRequest.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PayPlanRequest;
import com.syrolia.tukicar.model.PlansResponse;
import com.syrolia.tukicar.model.SuscriptionRequest;
import com.syrolia.tukicar.model.UserData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PlansApi {

    @GET("/api/plans/index")
    Call<ArrayList<PlansResponse>> getAllPlans(@Header("Authorization") String authHeader);
    /**
     * The Content-Type header here overrides the media type the converter would give the body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/plans/pay")
    Call<Generic_Message> payPlans(@Header("Authorization") String authHeader, @Body PayPlanRequest request);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/subscriptions/cancel")
    Call<Generic_Message> cancelPayPlans(@Header("Authorization") String authHeader, @Body SuscriptionRequest request);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/subscriptions/update")
    Call<Generic_Message> updatePayPlans(@Header("Authorization") String authHeader, @Body PayPlanRequest request);


    @GET("/api/auth/user")
    Call<UserData> getUserData(@Header("Authorization") String authHeader);
}
