/*
 * Declares the Retrofit calls used around a customer request's photos and its workshop assignment.
 * They list active or all workshops, list the available vehicles of one workshop, read the
 * request's status photos, upload or delete a photo or a signature, and move the request to a new
 * state. The two transition methods share one path; transtitionToNewStateWithBody also sends a
 * TalleresVehiclesRequest naming a workshop and, optionally, a workshop vehicle. Each call takes
 * the Authorization header value exactly as given and sends nothing until executed or enqueued.
 */
package com.syrolia.tukicardriver.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.PhotosResponse;
import com.syrolia.tukicardriver.model.TalleresData;
import com.syrolia.tukicardriver.model.TalleresVehiclesData;
import com.syrolia.tukicardriver.model.TalleresVehiclesRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UploadPhotoApi {

    /**
     * This is the same path as TalleresApi.getList; getListTalleresFull below drops the
     * activeWorkshops segment.
     */
    @GET("/api/workshops/activeWorkshops")
    Call<ArrayList<TalleresData>> getListTalleres(@Header("Authorization") String token);

    @GET("/api/workshops")
    Call<ArrayList<TalleresData>> getListTalleresFull(@Header("Authorization") String token);

    @GET("/api/workshopVehicles/availableWorkshopVehiclesByWorkshopId/{id}")
    Call<ArrayList<TalleresVehiclesData>> getListVehiclesFromTalleres(@Header("Authorization") String token,
                                                                      @Path("id") Integer id);

    @GET("/api/customerRequests/customerRequestStatusPhotosById/{id}")
    Call<PhotosResponse> getAllPhotosLoad(@Header("Authorization") String token,
                                          @Path("id") int id);


    /**
     * When the body is built with the one-argument TalleresVehiclesRequest constructor, it carries
     * only workshop_id; with Gson's default settings the null vehicle id is left out of the JSON.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/transitionToNewState/{id}")
    Call<Generic_Message> transtitionToNewStateWithBody(@Header("Authorization") String token,
                                                        @Body TalleresVehiclesRequest customerVehicleRequest,
                                                        @Path("id") int id);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/transitionToNewState/{id}")
    Call<Generic_Message> transtitionToNewState(@Header("Authorization") String token,
                                                @Path("id") int id);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/uploadCustomerRequestPhoto/{id}")
    Call<Generic_Message> uploadPhoto(@Header("Authorization") String token,
                                      @Body PhotoUploadRequest request,
                                      @Path("id") Integer id);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/deleteCustomerRequestPhoto/{id}")
    Call<Generic_Message> deletedPhoto(@Header("Authorization") String token,
                                       @Body PhotoUploadRequest request,
                                       @Path("id") Integer id);

    /**
     * The signature travels in the same PhotoUploadRequest body type as the photos and only goes
     * to a different path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/uploadCustomerRequestSignature/{id}")
    Call<Generic_Message> uploadPhotoSignature(@Header("Authorization") String token,
                                               @Body PhotoUploadRequest request,
                                               @Path("id") Integer id);
}
