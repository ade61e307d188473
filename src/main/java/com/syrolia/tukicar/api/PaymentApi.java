/*
 * Declares the card calls: a PUT of PutUserData to /api/customers/{id}, which is the same endpoint
 * as MyProfileApi.putUser, a GET of the current user, and a DELETE by id.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PaymentApi {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customers/{id}")
    Call<Generic_Message> putUserCard(@Header("Authorization") String authHeader, @Body PutUserData request, @Path("id") int id);


    @GET("/api/auth/user")
    Call<UserData> getUserData(@Header("Authorization") String authHeader);

    /**
     * The id is a boxed Integer, so passing null makes Retrofit throw IllegalArgumentException
     * while it builds the request, before anything is sent.
     */
    @DELETE("/api/customers/deleteCustomerCard/{id}")
    @Headers("Accept:application/json")
    Call<Generic_Message> deletedCard(@Header("Authorization") String authHeader, @Path("id") Integer id);
}
