/*
 * Declares the Retrofit calls for the signed-in user's own record. A GET reads the user the token
 * belongs to, and two PUTs change a user by id, one with driver profile data and one with avatar
 * data. Each method returns a Call that sends nothing until it is executed or enqueued.
 */
package com.syrolia.tukicardriver.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicardriver.model.PutUserDataDriver;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MyProfileDriverApi {
    @GET("/api/auth/user")
    Call<UserData> getUserData(@Header("Authorization") String token);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/users/{id}")
    Call<Generic_Message> putUserDriver(@Header("Authorization") String token,
                                        @Body PutUserDataDriver request,
                                        @Path("id") int id);

    /**
     * Unlike putUserDriver, this call sends the plain PutUserData body type, not the driver
     * variant.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/users/updateAvatar/{id}")
    Call<Generic_Message> putUserPhotoDriver(@Header("Authorization") String token,
                                             @Body PutUserData request,
                                             @Path("id") int id);

}
