/*
 * Declares the Retrofit calls for the customer requests assigned to the user behind the token. A
 * GET returns those requests as SolicitudesAsignadasResponse items, and a body-less PUT moves one
 * request, picked by id, to its new state through the same path that acceptSolicitude uses.
 */
package com.syrolia.tukicardriver.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SolicitudesAsignadasApi {

    @GET("/api/customerRequests/getAssignedCustomerRequests")
    Call<ArrayList<SolicitudesAsignadasResponse>> getAllSolicitudesAsignadas(@Header("Authorization") String token);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/transitionToNewState/{id}")
    Call<Generic_Message> transtitionToNewState(@Header("Authorization") String token,
                                                @Path("id") int id);

}
