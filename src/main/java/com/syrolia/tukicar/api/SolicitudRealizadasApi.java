/*
 * Declares the calls on a customer's active requests: a GET that lists them by customer id, a
 * DELETE of one request by its id, and a PUT that sets the delivery address and date.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.model.UpdateDelirivyRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SolicitudRealizadasApi {
    /**
     * The id here is the customer's, not a request's, and a null Integer makes Retrofit throw
     * IllegalArgumentException before sending.
     */
    @GET("/api/customerRequests/activeCustomerRequestsByCustomerId/{id}")
    Call<ArrayList<SolicitudesRealizadasResponse>> getListSolicitudesRealizadas(@Header("Authorization") String authHeader, @Path("id") Integer id);

    @DELETE("/api/customerRequests/{id}")
    @Headers("Accept:application/json")
    Call<Generic_Message> removeRequest(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The path id comes before the body here, so callers pass the request id second and the
     * UpdateDelirivyRequest third.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/setAddressAndDateOfDelivery/{id}")
    Call<Generic_Message> setUpdateDelirevy(@Header("Authorization") String authHeader, @Path("id") Integer id, @Body UpdateDelirivyRequest request);
}
