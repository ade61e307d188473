/*
 * Declares the profile calls: two PUTs that send a PutUserData body, one to the avatar endpoint
 * and one to /api/customers/{id}; a GET of the current user; a GET of zip codes; and a PUT of the
 * notification token. Every method takes the Authorization header value verbatim, and the PUTs
 * label their bodies as UTF-8 JSON.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.NotificationRequest;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.model.ZipCodeResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MyProfileApi {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/users/updateAvatar/{id}")
    Call<Generic_Message> putUserPhoto(@Header("Authorization") String authHeader, @Body PutUserData request, @Path("id") int id);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customers/{id}")
    Call<Generic_Message> putUser(@Header("Authorization") String authHeader, @Body PutUserData request, @Path("id") int id);

    @GET("/api/auth/user")
    Call<UserData> getUserData(@Header("Authorization") String authHeader);

    @GET("/api/zipCodes")
    Call<ArrayList<ZipCodeResponse>> getListZipcode(@Header("Authorization") String authHeader);

    /**
     * This call has no path id, so the target is chosen only by the body and the Authorization
     * header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/users/updateNotificationToken")
    Call<Generic_Message> putUserNotification(@Header("Authorization") String authHeader, @Body NotificationRequest request);

}
