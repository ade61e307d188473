/*
 * Declares the calls on closed requests: a GET that lists them for a customer id, and two POSTs
 * that submit a rating, one with a TallerRatingRequest to the workshop endpoint and one with a
 * DriverRatingRequest to the driver endpoint.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.DriverRatingRequest;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;
import com.syrolia.tukicar.model.TallerRatingRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SolicitudesFinalizadasApi {
    @GET("/api/customerRequests/closedCustomerRequests/{id}")
    Call<ArrayList<SolicitudesFinalizadasResponse>> getListSolicitudesFinalizadas(@Header("Authorization") String authHeader, @Path("id") Integer id);

    /**
     * The rating calls carry no path id, so the request being rated is identified only by the
     * body.
     */
    @Headers("Accept:application/json")
    @POST("/api/ratings/workshopRatings")
    Call<Generic_Message> setRatingTaller(@Header("Authorization") String authHeader, @Body TallerRatingRequest request);

    @Headers("Accept:application/json")
    @POST("/api/ratings/driverRatings")
    Call<Generic_Message> setRatingDriver(@Header("Authorization") String authHeader, @Body DriverRatingRequest request);
}
