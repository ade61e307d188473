/*
 * Declares one authorized GET of /api/insurances, read as a list of MutuaResponse entries.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.MutuaResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface MutuaApi {

    @GET("/api/insurances")
    Call<ArrayList<MutuaResponse>> getListMutuas(@Header("Authorization") String authHeader);
}
