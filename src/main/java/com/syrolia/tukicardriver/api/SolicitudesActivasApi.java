/*
 * Declares two Retrofit calls: one lists the active open customer requests as
 * SolicitudesActivaResponse items, and one body-less PUT moves a single request, chosen by id, to
 * its new state.
 */
package com.syrolia.tukicardriver.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicardriver.model.SolicitudesActivaResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SolicitudesActivasApi {

    @GET("/api/customerRequests/activeOpenCustomerRequests")
    Call<ArrayList<SolicitudesActivaResponse>> getAllSolicitudesActivas(@Header("Authorization") String token);

    /**
     * The same transitionToNewState path is also declared in SolicitudesAsignadasApi,
     * UploadDamagePartApi and UploadPhotoApi.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/customerRequests/transitionToNewState/{id}")
    Call<Generic_Message> acceptSolicitude(@Header("Authorization") String token,
                                           @Path("id") Integer id);
}
