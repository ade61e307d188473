/*
 * Declares the signup POST, which sends a RegisterRequest body without any Authorization header
 * and reads the reply as a RegisterResponse.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.RegisterRequest;
import com.syrolia.tukicar.model.RegisterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RegisterApi {

    @Headers("Accept:application/json")
    @POST("/api/auth/signup")
    Call<RegisterResponse> registerUser(@Body RegisterRequest registerRequest);
}
