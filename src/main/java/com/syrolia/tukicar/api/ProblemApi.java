/*
 * Declares one authorized GET of /api/vehicleDamages, converted into a list of ProblemData.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.ProblemData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ProblemApi {
    @GET("/api/vehicleDamages")
    Call<ArrayList<ProblemData>> getList(@Header("Authorization") String authHeader);
}
