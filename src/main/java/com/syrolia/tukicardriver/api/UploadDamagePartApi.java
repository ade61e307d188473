/*
 * Declares the Retrofit calls for the vehicle damage report tied to a customer request. They read
 * the report by request id, upload or delete a report photo, and move the request to its new state
 * with or without a DamagePartRequest body. Both transition methods hit the same path, so the only
 * difference on the wire is whether a JSON body is sent. Every call takes the Authorization header
 * value exactly as given and sends nothing until executed.
 */
package com.syrolia.tukicardriver.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicardriver.model.DamagePartData;
import com.syrolia.tukicardriver.model.DamagePartRequest;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.PhotoUploadResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UploadDamagePartApi {

    /**
     * The id filled into the path is the customer request id, not an id of the report itself.
     */
    @GET("/api/vehicleDamageReports/getVehicleDamageReportByCustomerRequestId/{id}")
    Call<DamagePartData> getAllPhotosLoad(@Header("Authorization") String token,
                                                  @Path("id") int id);


    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/transitionToNewState/{id}")
    Call<Generic_Message> transtitionToNewStateWithBody(@Header("Authorization") String token,
                                                        @Body DamagePartRequest customerVehicleRequest,
                                                        @Path("id") Integer id);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/transitionToNewState/{id}")
    Call<Generic_Message> transtitionToNewState(@Header("Authorization") String token,
                                                @Path("id") int id);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/vehicleDamageReports/uploadVehicleDamageReportPhoto/{id}")
    Call<PhotoUploadResponse> uploadPhoto(@Header("Authorization") String token,
                                          @Body PhotoUploadRequest request,
                                          @Path("id") Integer id);

    /**
     * Deleting goes through PUT, not DELETE, and carries the same PhotoUploadRequest body type as
     * the upload.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/vehicleDamageReports/deleteVehicleDamageReportPhoto/{id}")
    Call<Generic_Message> deletedPhoto(@Header("Authorization") String token,
                                       @Body PhotoUploadRequest request,
                                       @Path("id") Integer id);
}
