/*
 * Declares the vehicle calls: an authorized GET of owned vehicles, plus POST, DELETE and PUT calls
 * on /api/customerVehicles. The list is read from a different path than the one written to, and
 * create and edit share the CreateCarRequest body type.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.CreateCarRequest;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.VehiculosData;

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

public interface VehiculosApi {

    @GET("/api/ownedVehicles")
    Call<ArrayList<VehiculosData>> getListVehicles(@Header("Authorization") String authHeader);

    @Headers("Accept:application/json")
    @POST("/api/customerVehicles")
    Call<Generic_Message> addNewCar(@Header("Authorization") String authHeader, @Body CreateCarRequest created);

    @DELETE("/api/customerVehicles/{id}")
    @Headers("Accept:application/json")
    Call<Generic_Message> deletedCar(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The body comes before the id here, the reverse of SolicitudRealizadasApi.setUpdateDelirevy,
     * and the int id cannot be null.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerVehicles/{id}")
    Call<Generic_Message> editCar(@Header("Authorization") String authHeader, @Body CreateCarRequest created, @Path("id") int id);

}
