/*
 * Declares the authentication calls: two POSTs that carry credentials in the body, with no
 * Authorization header, and return a LoginResponse, plus a GET of the current user.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.LoginRequest;
import com.syrolia.tukicar.model.LoginRequestSocial;
import com.syrolia.tukicar.model.LoginResponse;
import com.syrolia.tukicar.model.UserData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {

    @Headers("Accept:application/json")
    @POST("/api/auth/login")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    @Headers("Accept:application/json")
    @POST("/api/auth/socialMediaLogin")
    Call<LoginResponse> loginSocial(@Body LoginRequestSocial loginRequest);

    /**
     * Unlike the login calls, this one needs an Authorization header value, which is sent exactly
     * as given.
     */
    @GET("/api/auth/user")
    Call<UserData> getUserData(@Header("Authorization") String authHeader);
}
