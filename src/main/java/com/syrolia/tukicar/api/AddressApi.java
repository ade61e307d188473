/*
 * Declares the Retrofit calls for saved addresses: a create, a list, a delete and an update, each
 * sending the caller's Authorization header value exactly as given. Each method returns a Call
 * that does nothing until it is executed or enqueued, and the int id fills the {id} path segment.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.CreateAddressRequest;
import com.syrolia.tukicar.model.DireccionesData;
import com.syrolia.tukicar.model.Generic_Message;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AddressApi {

    @Headers("Accept:application/json")
    @POST("/api/addresses")
    Call<Generic_Message> addNew(@Header("Authorization") String authHeader, @Body CreateAddressRequest created);

    @GET("/api/customerAddresses")
    Call<ArrayList<DireccionesData>> getList(@Header("Authorization") String authHeader);


    @DELETE("/api/addresses/{id}")
    @Headers("Accept:application/json")
    Call<Generic_Message> deleted(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The Content-Type set here replaces the converter's media type on the JSON body, while the
     * create call only asks for a JSON reply through Accept.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/addresses/{id}")
    Call<Generic_Message> edit(@Header("Authorization") String authHeader, @Body CreateAddressRequest created, @Path("id") int id);


}
